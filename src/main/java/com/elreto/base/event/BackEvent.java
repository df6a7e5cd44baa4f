package com.elreto.base.event;

/**
 * Posted by the cart's back button; the standalone cart screen closes on it.
 */
public class BackEvent {
}
