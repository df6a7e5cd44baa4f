/*
 * Screen callbacks showing layout availability, unlimited-list state, and each appended page of
 * module products.
 */
package com.elreto.ui.main.fragment.home2;

import com.elreto.base.model.setting.HomeLayoutDataBean;

public interface HomeView {
    void showUnlimitedResult(boolean hasLayoutData, boolean isUnlimited);
    void showHomeLayoutResult(boolean hasLayoutData, boolean isUnlimited);
    void showModuleResult(boolean hasMore, boolean hasProducts, HomeLayoutDataBean layoutData);
}
