/*
 * Receives smart cabinet types, area results with a success flag, or notice of a failed area
 * request.
 */
package com.elreto.ui.buy.b.a.d;

import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.buy.SmartCabinetTypeBean;

public interface SmartCabinetCallback {
    void onSmartCabinetTypeLoaded(SmartCabinetTypeBean typeData);

    void onSmartCabinetAreaLoaded(boolean success, SmartCabinetAreaBean areaData);

    void onSmartCabinetAreaFailed();
}
