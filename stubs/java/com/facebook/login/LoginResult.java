/*
 * Stand-in for the Facebook Login SDK class com.facebook.login.LoginResult, the result of a
 * Facebook sign-in. Sign-in is not rebuilt: the stand-in's LoginManager makes one only when a test
 * gave it a signed-in user (AccessToken holds who that is); the app only names the type.
 */
package com.facebook.login;

/**
 * Empty, lacking the SDK's getAccessToken.
 */
public class LoginResult {
}
