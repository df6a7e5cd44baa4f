/*
 * Starts loading an address list for an activity and reports the result to a listener.
 */
package com.elreto.ui.buy.b.a.b;

import android.app.Activity;

public interface AddressListLoader {
    void loadAddressList(Activity activity, MemberAddressListener listener);
}
