/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) class
 * com.google.android.gms.maps.CameraUpdate (a camera move; the stand-in map draws nothing).
 */
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
