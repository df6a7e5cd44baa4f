/*
 * Replies to every bridge message with an empty string and ignores its data; a null callback gets
 * no reply.
 */
package com.elreto.ui.pay;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Handler for the messages that the payment page sends through the JsBridge web view: it answers
 * each one with an empty reply. Screens extend it to act on the messages.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
