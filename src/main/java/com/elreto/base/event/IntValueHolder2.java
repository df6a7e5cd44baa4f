/*
 * Holds one private integer, exposed read-only through getValue.
 */
package com.elreto.base.event;

public class IntValueHolder2 {

    private int value;

    public IntValueHolder2(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
