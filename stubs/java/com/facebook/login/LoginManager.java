/*
 * Stand-in for the Facebook Login SDK class com.facebook.login.LoginManager. Sign-in is not
 * rebuilt: no one is ever signed in to Facebook, so logging out has nothing to do.
 */
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
