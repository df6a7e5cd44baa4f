package com.elreto.base.event;

/**
 * Carries no data; the message tab reloads once the member is logged out.
 */
public class LogoutEvent {
}
