/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x interface org.altbeacon.beacon.BeaconConsumer.
 * Bluetooth beacons are not rebuilt; see BeaconManager.
 */
package org.altbeacon.beacon;

/**
 * The library's interface also declares getApplicationContext, bindService and unbindService.
 */
public interface BeaconConsumer {

    void onBeaconServiceConnect();
}
