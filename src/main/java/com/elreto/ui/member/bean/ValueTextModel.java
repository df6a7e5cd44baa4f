/*
 * Holds one editable profile row as plain public fields, set together through the constructor.
 */
package com.elreto.ui.member.bean;

/**
 * One row of the member profile: id picks the editor (see ABLEMemberActivityV3.onModelClick),
 * name is the shown title and value the current content.
 */
public class ValueTextModel {

    public int id;
    public String name;
    public String value;

    public ValueTextModel(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
