/*
 * Wraps one string privately, so after construction it can only be read through getValue.
 */
package com.elreto.base.event;

public class TextValueHolder {
    private String value;

    public TextValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
