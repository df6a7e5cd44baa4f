/*
 * A field-less marker object identified solely by its type.
 */
package com.ralnoto.base.eventbus;

// 更新会员信息
public class UpdateMemberEvent {
    public UpdateMemberEvent() {
    }
}
