/*
 * Stand-in for SwipeMenuListView 1.3 (baoyz; package com.baoyz.swipemenulistview, which no registry serves):
 * SwipeMenuCreator, which fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
