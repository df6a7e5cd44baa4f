/*
 * Holds a name and a value string, both set by the constructor.
 */
package com.elreto.base.model;

public class NameValueModel {
    public String name;
    public String value;

    public NameValueModel(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
