/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh, which no registry serves):
 * api.RefreshHeader, the view shown above the content while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView and setPrimaryColors, while the library's header interface also has callbacks such
 * as onStartAnimator and onFinish.
 */
public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);
}
