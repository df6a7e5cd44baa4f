package com.elreto.base.event;

/**
 * 搜索框获取焦点的通知
 */

public class FocusSearchEvent {
}
