/*
 * Stand-in for the "CustomListView" tag layout library (package com.custom.vg.list, a jar that no registry serves):
 * OnItemClickListener (obfuscated b_2 in the tree), told when an item is tapped. The parent
 * handed over is always null: CustomListView is not an AdapterView.
 */
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
