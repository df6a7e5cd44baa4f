package com.elreto.base.event;

/**
 * Carries no data; the tab fragments reload their content on it.
 */
public class RefreshEvent {
}
