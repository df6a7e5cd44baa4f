/*
 * Calls the home screen makes. Each one triggers a data source request.
 */
package com.elreto.ui.main.fragment.home2;

import android.app.Activity;

public interface HomePresenter {
    void checkUnlimitedLayout(Activity context);
    void loadHomeLayout(Activity context);
    void loadModuleProducts(Activity context, String moduleId, int pageIndex);
}
