package com.elreto.base.event;

/**
 * Carries no data; the member screen reloads the member's info on it.
 */
public class ProfileChangedEvent {
}
