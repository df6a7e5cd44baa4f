/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) class
 * com.google.android.gms.maps.model.BitmapDescriptorFactory. Maps are not rebuilt.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    /**
     * Ignores the id, unlike the library.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
