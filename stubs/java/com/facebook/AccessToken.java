/*
 * Stand-in for the Facebook SDK class com.facebook.AccessToken: the signed-in Facebook user's
 * token. Only the stand-in's LoginManager makes one, when a test gave it a signed-in user.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Kept in memory only here; the SDK also caches and broadcasts it.
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
