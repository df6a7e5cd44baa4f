/*
 * Stand-in for the "CustomListView" tag layout library (package com.custom.vg.list, a jar that no registry serves):
 * CustomListViewListener. The app only implements it and nothing calls a member of it, so it
 * has none here.
 */
package com.custom.vg.list;

public interface CustomListViewListener {
}
