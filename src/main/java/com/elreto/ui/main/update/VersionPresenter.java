/*
 * Presenter contract for version checks; it mirrors the model's calls without the callback.
 */
package com.elreto.ui.main.update;

import android.app.Activity;

public interface VersionPresenter {
    void requestUpdate(Activity activity);

    void checkNewVersion(Activity activity);

    void detach(Activity activity);

}
