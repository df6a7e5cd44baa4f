package com.elreto.base.event;

/**
 * Posted when an email is bound after its verification code was checked.
 */
public class EmailBoundEvent {
}
