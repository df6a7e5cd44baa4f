/*
 * Pairs a boolean flag with a string in public, mutable fields.
 */
package com.elreto.base.event;

public class FlagTextHolder {

    public boolean flag;

    public String text;

    public FlagTextHolder(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

}
