package com.elreto.base.event;

/**
 * Posted after the currency was switched.
 */
public class CurrencyChangeEvent {
}
