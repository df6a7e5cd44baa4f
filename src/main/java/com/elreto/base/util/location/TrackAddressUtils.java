/*
 * Picks the freshest cached fix among the enabled location providers without asking for a new one,
 * so the result may be old, or null when nothing is cached.
 */
package com.elreto.base.util.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Describe：取得当前位置（调用前须已有定位权限）
 */
public class TrackAddressUtils {

    /**
     * The newest last-known location of the enabled providers, or null when none has one.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        // A provider with no cached fix is skipped; on equal times the first provider found is
        // kept.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
