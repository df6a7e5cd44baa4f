/*
 * Receives a touch point, a scale value and an anchor position as separate callbacks.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public interface GestureImageViewListener {

    void onTouch(float x, float y);

    void onScale(float scale);

    void onPosition(float anchorX, float anchorY);
}
