/*
 * Wraps one boolean that can be read only through getFlag after construction.
 */
package com.elreto.base.event;

public class FlagHolder {

    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
