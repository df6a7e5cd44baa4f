/*
 * Stand-in for the Facebook SDK interface com.facebook.CallbackManager, which hands the sign-in
 * screen's result to the callbacks registered with it. The stand-in's LoginManager answers without
 * a screen, so there is no result to hand on here.
 */
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            // Has no onActivityResult, unlike the SDK's.
            return new CallbackManager() {
            };
        }
    }
}
