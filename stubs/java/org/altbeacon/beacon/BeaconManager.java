/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x class org.altbeacon.beacon.BeaconManager.
 * The Bluetooth device is not rebuilt: binding a consumer connects it at once to a scanner, and
 * the beacons that the device sees are handed to {@link #beaconInRange(Beacon)}.
 */
package org.altbeacon.beacon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager {

    private static BeaconManager instance;

    private final List<BeaconParser> beaconParsers = new ArrayList<>();
    private final List<BeaconConsumer> consumers = new ArrayList<>();
    private final List<MonitorNotifier> monitorNotifiers = new ArrayList<>();
    private final List<RangeNotifier> rangeNotifiers = new ArrayList<>();
    private final List<Region> monitoredRegions = new ArrayList<>();
    private final List<Region> rangedRegions = new ArrayList<>();

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    /**
     * Parsers added to this list are never read in this stub.
     */
    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    /**
     * Connects at once on the caller's thread, whereas the library calls back only after its
     * scanning service has connected.
     */
    public void bind(BeaconConsumer consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onBeaconServiceConnect();
        }
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.add(notifier);
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void removeRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.remove(notifier);
    }

    public void startMonitoringBeaconsInRegion(Region region) {
        monitoredRegions.add(region);
    }

    public void startRangingBeaconsInRegion(Region region) {
        rangedRegions.add(region);
    }

    /**
     * The scanner's part: the device sees the beacon. The monitor notifiers are told of each
     * monitored region that it enters, then the range notifiers of each ranged region that holds it.
     */
    public void beaconInRange(Beacon beacon) {
        // Each sighting reports an entry anew and no exit is ever reported, whereas the library
        // reports only changes of region state.
        for (Region region : new ArrayList<>(monitoredRegions)) {
            if (region.matchesBeacon(beacon)) {
                for (MonitorNotifier notifier : new ArrayList<>(monitorNotifiers)) {
                    notifier.didEnterRegion(region);
                }
            }
        }
        for (Region region : new ArrayList<>(rangedRegions)) {
            if (region.matchesBeacon(beacon)) {
                for (RangeNotifier notifier : new ArrayList<>(rangeNotifiers)) {
                    notifier.didRangeBeaconsInRegion(java.util.Collections.singletonList(beacon), region);
                }
            }
        }
    }
}
