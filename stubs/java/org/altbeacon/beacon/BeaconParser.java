/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x class org.altbeacon.beacon.BeaconParser
 * (the byte layout of a beacon advertisement; the stand-in only keeps the text).
 */
package org.altbeacon.beacon;

public class BeaconParser {

    private String layout;

    /**
     * Keeps the text unchecked, whereas the library parses it and throws on a malformed layout.
     */
    public BeaconParser setBeaconLayout(String layout) {
        this.layout = layout;
        return this;
    }
}
