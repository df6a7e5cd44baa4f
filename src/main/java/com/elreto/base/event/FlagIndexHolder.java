/*
 * Pairs a boolean flag with an integer index in public fields.
 */
package com.elreto.base.event;

public class FlagIndexHolder {

    public boolean flag;

    public int index;

    public FlagIndexHolder(boolean flag, int index) {
        this.flag = flag;
        this.index = index;
    }
}
