/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * listadapter.ListHolder, the row holder of listadapter.CommonListAdapter (same members as
 * baseadapter.ViewHolder, on which it builds).
 */
package com.fingerth.commonadapter.listadapter;

import android.view.View;

import com.fingerth.commonadapter.baseadapter.ViewHolder;

public class ListHolder extends ViewHolder {

    public ListHolder(View convertView) {
        super(convertView);
    }
}
