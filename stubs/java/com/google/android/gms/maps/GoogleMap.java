/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) class
 * com.google.android.gms.maps.GoogleMap. Maps are not rebuilt: markers and camera moves are taken
 * and nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    /**
     * Does nothing; the library moves the map's camera.
     */
    public void moveCamera(CameraUpdate update) {
    }
}
