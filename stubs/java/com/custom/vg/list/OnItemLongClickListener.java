/*
 * Stand-in for the "CustomListView" tag layout library (package com.custom.vg.list, a jar that no registry serves):
 * OnItemLongClickListener (obfuscated c_2 in the tree), told when an item is long-pressed; it
 * answers whether it used the press. The parent handed over is always null.
 */
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemLongClickListener {

    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
