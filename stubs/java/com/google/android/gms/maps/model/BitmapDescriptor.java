/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) class
 * com.google.android.gms.maps.model.BitmapDescriptor (a marker's picture; never drawn here).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
