/*
 * Callbacks for a zoom step's scale factor and focus point, and for completion.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public interface ZoomAnimationListener {

    void onZoom(float scaleFactor, float focusX, float focusY);

    void onComplete();
}
