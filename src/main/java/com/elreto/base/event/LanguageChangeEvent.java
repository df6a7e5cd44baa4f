package com.elreto.base.event;

/**
 * Posted after the language was switched; screens reload their texts on it.
 */
public class LanguageChangeEvent {
}
