/*
 * Stand-in for the Google Maps Android API (play-services-maps, support-library era) interface
 * com.google.android.gms.maps.OnMapReadyCallback. Maps are not rebuilt; see SupportMapFragment.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
