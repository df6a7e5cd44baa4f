/*
 * Stand-in for the Facebook SDK class com.facebook.FacebookException (a failed Facebook call).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
