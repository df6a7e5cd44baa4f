/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh, which no registry serves):
 * api.RefreshFooter, the view shown below the content while more is loading.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);
}
