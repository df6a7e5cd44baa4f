/*
 * Stand-in for the Facebook Login SDK class com.facebook.login.LoginManager. Sign-in is not
 * rebuilt: there is no Facebook screen, and every sign-in answers cancelled, unless a test's own
 * call (signInNextAs) gave the user that the next one signs in.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static String nextUserId;
    private static String nextUserName;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next sign-in succeeds as this Facebook user (once). */
    public static void signInNextAs(String userId, String name) {
        nextUserId = userId;
        nextUserName = name;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The callbackManager is ignored here, while the SDK registers the callback with it to get
        // the sign-in screen's result.
        this.callback = callback;
    }

    /** Answers at once, through the registered callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String userId = nextUserId;
        nextUserId = null;
        if (callback == null) {
            return;
        }
        if (userId == null) {
            callback.onCancel();
            return;
        }
        AccessToken.setCurrentAccessToken(new AccessToken(userId));
        Profile.setCurrentProfile(new Profile(nextUserName));
        callback.onSuccess(new LoginResult());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
