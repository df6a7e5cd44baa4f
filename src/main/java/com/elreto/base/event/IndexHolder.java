/*
 * Wraps one integer value in a public, mutable field.
 */
package com.elreto.base.event;

public class IndexHolder {
    public int value;

    public IndexHolder(int value) {
        this.value = value;
    }

}
