/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x interface org.altbeacon.beacon.MonitorNotifier
 * (told when a region is entered or left).
 */
package org.altbeacon.beacon;

public interface MonitorNotifier {

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    /**
     * The library's interface also defines the state constants INSIDE and OUTSIDE.
     */
    void didDetermineStateForRegion(int state, Region region);
}
