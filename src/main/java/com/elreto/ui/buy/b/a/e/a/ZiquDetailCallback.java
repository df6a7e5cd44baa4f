/*
 * Receives ZiQu detail results with a success flag, or a failure notice.
 */
package com.elreto.ui.buy.b.a.e.a;

import com.elreto.base.model.ZiQuDetailedAddressBeanV2;

public interface ZiquDetailCallback {
    void onZiquDetailLoaded(boolean success, ZiQuDetailedAddressBeanV2 detail);

    void onZiquDetailFailed();
}
