package com.elreto.base.event;

/**
 * Posted when the search keywords were loaded.
 */
public class KeywordsLoadedEvent {
}
