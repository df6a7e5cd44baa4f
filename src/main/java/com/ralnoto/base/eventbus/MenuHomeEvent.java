/*
 * Carries one int position, fixed at construction and read through getPos.
 */
package com.ralnoto.base.eventbus;

// Main切換頁面
public class MenuHomeEvent {
    private int pos;

    public MenuHomeEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
