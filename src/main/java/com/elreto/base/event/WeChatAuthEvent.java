/*
 * Single-field event: the code is final and is set only by the constructor.
 */
package com.elreto.base.event;

/**
 * WeChat's answer to a sign-in request: the code that the shop's third-party login takes.
 */
public class WeChatAuthEvent {

    public final String code;

    public WeChatAuthEvent(String code) {
        this.code = code;
    }
}
