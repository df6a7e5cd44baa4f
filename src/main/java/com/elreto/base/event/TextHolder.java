/*
 * Holds one string in a public field set by the constructor.
 */
package com.elreto.base.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

}
