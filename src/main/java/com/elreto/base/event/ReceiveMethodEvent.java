/*
 * Keeps no fields, so instances differ only in their type.
 */
package com.elreto.base.event;

/**
 * 收货方式改变
 */
public class ReceiveMethodEvent {
    public ReceiveMethodEvent(int receiveMethod) {

    }
}
