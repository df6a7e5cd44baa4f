package com.elreto.base.event;

/**
 * 订单删除
 */
public class OrderDeletedEvent {
}
