/*
 * A single callback receiving the horizontal and vertical offset of one move.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public interface MoveAnimationListener {

    void onMove(float dx, float dy);
}
