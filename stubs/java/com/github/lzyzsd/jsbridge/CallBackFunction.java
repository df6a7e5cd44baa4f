/*
 * Stand-in for JsBridge (lzyzsd; package com.github.lzyzsd.jsbridge, which no registry serves):
 * CallBackFunction, through which a handler answers the page's message.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
