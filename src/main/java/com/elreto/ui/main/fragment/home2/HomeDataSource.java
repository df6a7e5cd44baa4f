/*
 * Contract for loading the home layout, checking its cached unlimited state, and paging module
 * products.
 */
package com.elreto.ui.main.fragment.home2;

import android.app.Activity;

public interface HomeDataSource {
    void checkUnlimitedLayout(Activity context, HomeDataCallback callback);
    void loadHomeLayout(Activity context, HomeDataCallback callback);
    void loadModuleProducts(Activity context, String moduleId, int pageIndex, HomeDataCallback callback);
}
