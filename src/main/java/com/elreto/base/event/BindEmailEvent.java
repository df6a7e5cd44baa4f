package com.elreto.base.event;

/**
 * Posted when an email is bound without a verification code.
 */
public class BindEmailEvent {
}
