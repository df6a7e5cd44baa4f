package com.elreto.base.event;

/**
 * Posted when login, opened from a home tab, is left; the home screen returns to the last tab.
 */
public class OpenAccountFrameEvent {
}
