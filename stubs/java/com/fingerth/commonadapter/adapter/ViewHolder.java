/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * adapter.ViewHolder, the row holder of adapter.CommonAdapter (same members as
 * baseadapter.ViewHolder, on which it builds).
 */
package com.fingerth.commonadapter.adapter;

import android.view.View;

public class ViewHolder extends com.fingerth.commonadapter.baseadapter.ViewHolder {

    public ViewHolder(View convertView) {
        super(convertView);
    }
}
