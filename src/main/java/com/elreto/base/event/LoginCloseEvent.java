package com.elreto.base.event;

/**
 * Carries no data; the login screen closes on it.
 */
public class LoginCloseEvent {
}
