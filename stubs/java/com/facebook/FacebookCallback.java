/*
 * Stand-in for the Facebook SDK interface com.facebook.FacebookCallback: how a Facebook sign-in
 * ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
