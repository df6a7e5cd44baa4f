/*
 * Fling callbacks: an offset for each frame, then a single completion notice.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public interface FlingAnimationListener {

    void onMove(float dx, float dy);

    void onComplete();
}
