/*
 * Register form field contract: put a value in urlFlags, and return false when a required field is
 * empty.
 */
package com.ralnoto.ui.member.view.rigisterview;

import java.util.Map;

public interface BaseRigisterView {
    public boolean getStringForUrl(Map<String , String> urlFlags);
}
