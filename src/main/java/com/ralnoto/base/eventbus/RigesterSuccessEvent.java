/*
 * Carries an email string set at construction, with no setter to change it.
 */
package com.ralnoto.base.eventbus;

//注册成为会员成功
public class RigesterSuccessEvent {
    private String userEmail;

    public RigesterSuccessEvent(String userEmail) {

        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
