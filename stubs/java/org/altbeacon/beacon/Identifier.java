/*
 * Stand-in for the AltBeacon Android Beacon Library 2.x class org.altbeacon.beacon.Identifier
 * (one identifier of a beacon, kept as the text it was parsed from).
 */
package org.altbeacon.beacon;

public class Identifier {

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String value) {
        if (value == null) {
            throw new NullPointerException("identifier string is null");
        }
        // Takes any text, only lowercased, whereas the library rejects anything that is not a
        // number, hex value or UUID.
        return new Identifier(value.toLowerCase());
    }

    @Override
    public String toString() {
        return value;
    }
}
