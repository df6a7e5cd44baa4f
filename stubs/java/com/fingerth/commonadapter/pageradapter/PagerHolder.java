/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * pageradapter.PagerHolder, the page holder of pageradapter.CommonPagerAdapter (the tree also
 * names it by its obfuscated name pageradapter.a_2). Same members as baseadapter.ViewHolder, on
 * which it builds.
 */
package com.fingerth.commonadapter.pageradapter;

import android.view.View;

import com.fingerth.commonadapter.baseadapter.ViewHolder;

public class PagerHolder extends ViewHolder {

    public PagerHolder(View convertView) {
        super(convertView);
    }
}
