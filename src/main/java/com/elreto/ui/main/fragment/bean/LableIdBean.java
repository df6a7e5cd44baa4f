/*
 * Wraps one label id string, which is set once by the constructor.
 */
package com.elreto.ui.main.fragment.bean;

public class LableIdBean {
    public String lableId;

    public LableIdBean(String lableId) {
        this.lableId = lableId;
    }
}
