package com.elreto.base.event;

/**
 * Posted when the user asks to clear the goods that can no longer be bought from the order.
 */
public class ClearInvalidGoodsEvent {
}
