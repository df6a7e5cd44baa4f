/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x class org.altbeacon.beacon.Region
 * (a named set of beacons given by up to three identifiers; null matches any).
 */
package org.altbeacon.beacon;

/**
 * No equals or hashCode here, whereas the library treats Regions as equal when their uniqueIds
 * match.
 */
public class Region {

    private final String uniqueId;
    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this.uniqueId = uniqueId;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /** true when each identifier of the region is null or the beacon's own. */
    public boolean matchesBeacon(Beacon beacon) {
        return matches(id1, beacon.getId1()) && matches(id2, beacon.getId2()) && matches(id3, beacon.getId3());
    }

    private static boolean matches(Identifier wanted, Identifier seen) {
        return wanted == null || wanted.toString().equals(String.valueOf(seen));
    }
}
