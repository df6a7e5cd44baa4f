/*
 * Screen side of the address flow, fed by the presenter with list, loading and save results.
 */
package com.elreto.ui.member.address2;

import com.elreto.base.model.member.AddressListBean;

public interface AddressView {

    void showAddressList(AddressListBean addressListBean);

    void hideLoading();

    void onSaveSuccess();

    void onLoadFailed();
}
