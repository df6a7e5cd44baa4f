package com.elreto.base.event;

/**
 * Carries no data; the cart forgets the chosen child product on it.
 */
public class ClearSelectionEvent {
}
