/*
 * Results the home repository reports: whether layout data exists, whether it ends in an unlimited
 * product list, and appended module products.
 */
package com.elreto.ui.main.fragment.home2;

import com.elreto.base.model.setting.HomeLayoutDataBean;

public interface HomeDataCallback {
    void onUnlimitedResult(boolean hasLayoutData, boolean isUnlimited);
    void onHomeLayoutResult(boolean hasLayoutData, boolean isUnlimited);
    void onModuleResult(boolean hasMore, boolean hasProducts, HomeLayoutDataBean layoutData);
}
