/*
 * A marker with no state, recognized only by its class.
 */
package com.ralnoto.base.eventbus;

// 关闭分类页面的通知
public class CloseCategoryFragmentEvent {
    public CloseCategoryFragmentEvent(){}
}
