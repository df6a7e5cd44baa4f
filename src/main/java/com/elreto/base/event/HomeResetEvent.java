package com.elreto.base.event;

/**
 * Carries no data; the home screen rebuilds its menu and shows the first tab on it.
 */
public class HomeResetEvent {
}
