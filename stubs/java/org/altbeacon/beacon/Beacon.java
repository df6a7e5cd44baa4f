/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x class org.altbeacon.beacon.Beacon
 * (one beacon seen in range), as the device hands it to the stand-in BeaconManager.
 */
package org.altbeacon.beacon;

public class Beacon {

    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;
    private final double distance;

    public Beacon(Identifier id1, Identifier id2, Identifier id3, double distance) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.distance = distance;
    }

    public Identifier getId1() {
        return id1;
    }

    public Identifier getId2() {
        return id2;
    }

    public Identifier getId3() {
        return id3;
    }

    /**
     * This value is fixed at construction here, whereas the library estimates it from signal
     * strength and transmit power.
     */
    public double getDistance() {
        return distance;
    }
}
