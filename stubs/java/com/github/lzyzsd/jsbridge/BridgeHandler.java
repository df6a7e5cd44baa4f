/*
 * Stand-in for JsBridge (lzyzsd; package com.github.lzyzsd.jsbridge, which no registry serves):
 * BridgeHandler, which receives a message that the page sent to the app.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
