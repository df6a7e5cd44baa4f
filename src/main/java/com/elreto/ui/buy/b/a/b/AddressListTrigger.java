/*
 * Entry point that asks for the address list for an activity.
 */
package com.elreto.ui.buy.b.a.b;

import android.app.Activity;

public interface AddressListTrigger {
    void triggerAddressList(Activity activity);
}
