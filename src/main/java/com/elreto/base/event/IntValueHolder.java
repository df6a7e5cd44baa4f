/*
 * Wraps one integer that can be read only through getValue after construction.
 */
package com.elreto.base.event;

public class IntValueHolder {

    private  int  value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
