/*
 * Callback that hands back a main label and a sub-label together.
 */
package com.elreto.ui.main.fragment.adapter.listener;

public interface StringPairListener {

    void onResult(String mainLabel, String subLabel);
}
