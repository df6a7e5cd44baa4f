package com.elreto.base.event;

/**
 * Carries no data; the web tab reloads its page on it.
 */
public class EventMessage {
}
