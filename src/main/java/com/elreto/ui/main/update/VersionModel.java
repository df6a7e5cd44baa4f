/*
 * Model contract for app version checks: request, check and detach, each tied to an activity.
 */
package com.elreto.ui.main.update;

import android.app.Activity;

public interface VersionModel {
    void requestUpdate(Activity activity, VersionModelCallback version);

    void checkNewVersion(Activity activity, VersionModelCallback version);

    void detach(Activity activity);
}
