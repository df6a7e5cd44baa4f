package com.elreto.base.event;

/**
 * 用户信息改变事件
 */
public class ProfileUpdatedEvent {
}
