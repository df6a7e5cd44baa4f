/*
 * A field-less marker type that carries no data beyond its class.
 */
package com.ralnoto.base.eventbus;

// 关闭本页面
public class CloseThisEvent {
    public CloseThisEvent(){
    }
}
