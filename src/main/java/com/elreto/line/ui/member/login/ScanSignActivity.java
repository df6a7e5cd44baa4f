/*
 * Leaves setBottomView empty, so unlike its sibling screens it builds no bottom bar.
 */
package com.elreto.line.ui.member.login;

import com.elreto.ui.member.login.ABLEScanSignActivity;

public class ScanSignActivity extends ABLEScanSignActivity {
    @Override public void setBottomView() {
    }

}
