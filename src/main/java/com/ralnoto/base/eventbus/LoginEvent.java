/*
 * Wraps one identifier string fixed at construction and exposed by a getter.
 */
package com.ralnoto.base.eventbus;

// 登录
public class LoginEvent {

    private String mId;

    public LoginEvent(String mId) {

        this.mId = mId;
    }

    public String getmId() {
        return mId;
    }
}
