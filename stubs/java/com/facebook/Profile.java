/*
 * Stand-in for the Facebook SDK class com.facebook.Profile: the signed-in Facebook user's public
 * profile, as far as the app reads it.
 */
package com.facebook;

public class Profile {

    private static Profile current;

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        // Memory only; the SDK also caches it.
        current = profile;
    }

    public String getName() {
        return name;
    }
}
