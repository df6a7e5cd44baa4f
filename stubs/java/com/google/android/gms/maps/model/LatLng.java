/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) class
 * com.google.android.gms.maps.model.LatLng (a point by latitude and longitude).
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Stored as given; the library clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
