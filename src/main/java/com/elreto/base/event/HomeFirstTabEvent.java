package com.elreto.base.event;

/**
 * Carries no data; the home screen selects its first tab on it.
 */
public class HomeFirstTabEvent {
}
