/*
 * Implemented by form views to add their entry to a shared map and report whether the input is
 * acceptable.
 */
package com.elreto.ui.member.view.rigisterview;

import java.util.Map;

public interface ValueCollector {
    boolean collect(Map<String, String> map);
}
