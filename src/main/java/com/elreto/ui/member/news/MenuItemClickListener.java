/*
 * Handles taps on swipe-menu buttons. Index 0, the only item setupSwipeMenu adds, closes the open
 * menu, shows a toast and starts a delayed delete of the tapped row.
 */
package com.elreto.ui.member.news;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elreto.base.util.ABLEToastUtils;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ABLENewsListActivity activity;

    MenuItemClickListener(ABLENewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 0) {
            activity.newsListView.smoothCloseMenu();
            ABLEToastUtils.showToast(activity, "77777");
            new DeleteThread(this, position).start();
        }
        return true;
    }
}
