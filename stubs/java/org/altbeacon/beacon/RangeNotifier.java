/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x interface org.altbeacon.beacon.RangeNotifier
 * (told which beacons of a region are in range).
 */
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {

    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
