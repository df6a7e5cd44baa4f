/*
 * Stand-in for the "CustomListView" tag layout library (package com.custom.vg.list, a jar that no registry serves):
 * CustomAdapter (obfuscated a_2 in the tree), which hands CustomListView its item views.
 */
package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class CustomAdapter {

    private Runnable observer;

    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /** Makes the CustomListView showing this adapter build its items again. */
    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
