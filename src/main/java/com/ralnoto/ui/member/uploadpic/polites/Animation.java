/*
 * A per-frame animation step applied to a GestureImageView, given elapsed milliseconds.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public interface Animation {

    boolean update(GestureImageView view, long durationMsec);
}
