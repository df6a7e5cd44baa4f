package com.elreto.base.event;

/**
 * Posted when the message tab of the home menu is selected.
 */
public class MessageTabEvent {
}
