package com.elreto.base.event;

/**
 * Carries no data; the product detail screen saves its image on it.
 */
public class DownImageEvent {
}
