/*
 * Wraps one string in a private field, readable only through getValue.
 */
package com.elreto.base.event;

public class StringValueHolder2 {

    private String value;

    public StringValueHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
