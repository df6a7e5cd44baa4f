/*
 * Keeps ABLESmartCabinetAreaActivity as it is, except that setBottomView builds this app's bottom
 * bar from a fresh BottomBarBuilder.
 */
package com.elreto.line.ui.member.address;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.buy.smart.ABLESmartCabinetAreaActivity;

public class SmartCabinetAreaActivity extends ABLESmartCabinetAreaActivity {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
