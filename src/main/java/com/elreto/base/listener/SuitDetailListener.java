/*
 * Single-method callback that receives the tapped suit package's id as a string.
 */
package com.elreto.base.listener;

/**
 * Told by the suit list adapter which suit package was tapped, so the host opens its detail page.
 */
public interface SuitDetailListener {
    void toSuitDetailUI(String suitId);
}
