/*
 * Holds a single integer in a public field set by the constructor.
 */
package com.elreto.base.event;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

}
