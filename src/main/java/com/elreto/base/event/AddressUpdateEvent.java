package com.elreto.base.event;

/**
 * Carries no data; the address list reloads on it.
 */
public class AddressUpdateEvent {
}
