/*
 * Results the address model reports back to whoever requested the address operation.
 */
package com.elreto.ui.member.address2;

import com.elreto.base.model.member.AddressListBean;

public interface AddressCallback {

    void onAddressListLoaded(AddressListBean addressListBean);

    void hideLoading();

    void onSaveSuccess();

    void onLoadFailed();
}
