/*
 * Wraps one class id; Gson serializes it to an object keyed classId.
 */
package com.elreto.ui.member.bean;

public class Favorite {
    public String classId;

    public Favorite(String id) {
        classId = id;
    }
}
