package com.elreto.base.event;

/**
 * Posted by the payment result screens; the screens of the finished purchase close on it.
 */
public class CloseActivityEvent {
}
