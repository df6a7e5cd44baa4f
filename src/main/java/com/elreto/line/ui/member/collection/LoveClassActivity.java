/*
 * Keeps ABLELoveClassActivity as it is, except that setBottomView builds this app's bottom bar
 * from a fresh BottomBarBuilder.
 */
package com.elreto.line.ui.member.collection;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.collection.ABLELoveClassActivity;

public class LoveClassActivity extends ABLELoveClassActivity {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
