/*
 * Nothing in this class sets value, so it keeps the int default of 0.
 */
package com.elreto.base.event;

/**
 * Posted when back is pressed on a tab other than the first; the home screen selects the tab given
 * by the value, which is always the first one.
 */
public class BackToHomeEvent {

    private int value;

    public int getValue() {
        return this.value;
    }
}
