/*
 * Holds two strings, first and second, in public fields in constructor order.
 */
package com.elreto.base.event;

public class TextPairHolder {

    public String first;

    public String second;

    public TextPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
