package com.elreto.base.event;

/**
 * Posted when the pick-up point is to be chosen; the order screen opens the chooser.
 */
public class SelectPickUpAddressEvent {
}
