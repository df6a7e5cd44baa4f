package com.elreto.base.event;

/**
 * Carries no data; the profile completion screen ticks its password row on it.
 */
public class PasswordSetEvent {
}
