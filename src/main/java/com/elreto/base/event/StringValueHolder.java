/*
 * Holds a single string value in a public field.
 */
package com.elreto.base.event;

public class StringValueHolder {

    public String value;

    public StringValueHolder(String value) {
        this.value = value;
    }

}
