/*
 * A marker type with no fields, so only its class carries meaning.
 */
package com.ralnoto.base.eventbus;

// 切换货币
public class ChangeCurrencyEvent {
    public ChangeCurrencyEvent() {
    }
}
