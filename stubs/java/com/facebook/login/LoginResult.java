/*
 * Stand-in for the Facebook Login SDK class com.facebook.login.LoginResult, the result of a
 * Facebook sign-in. Sign-in is not rebuilt, so none is ever made; the app only names the type.
 */
package com.facebook.login;

public class LoginResult {
}
