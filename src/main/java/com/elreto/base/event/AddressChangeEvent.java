package com.elreto.base.event;

/**
 * Carries no data; the address chooser reloads its list on it.
 */
public class AddressChangeEvent {
}
