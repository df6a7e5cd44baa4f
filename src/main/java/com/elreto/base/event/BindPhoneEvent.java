package com.elreto.base.event;

/**
 * Posted when a phone number is bound without a verification code.
 */
public class BindPhoneEvent {
}
