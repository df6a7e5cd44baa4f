/*
 * Wraps one string in a public, mutable field.
 */
package com.elreto.base.event;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }

}
