/*
 * Connects an AddressView to an AddressModelImpl it creates itself, and passes itself to the model
 * as the AddressCallback. Requests from the screen go straight to the model with the same
 * activity. Each callback result is forwarded to the matching view method only when the view is
 * not null. The view is set only in the constructor, so a null view drops every result.
 */
package com.elreto.ui.member.address2;

import android.app.Activity;

import com.elreto.base.model.member.AddressListBean;

public class AddressPresenterImpl implements AddressPresenter, AddressCallback {

    private AddressModel model;
    private AddressView view;

    public AddressPresenterImpl(AddressView addRessView) {
        this.view = addRessView;
        this.model = new AddressModelImpl();
    }

    @Override
    public void loadAddressList(Activity activity) {
        model.loadAddressList(activity, this);
    }

    @Override
    public void hideLoading() {
        if (view != null) view.hideLoading();
    }

    @Override
    public void onAddressListLoaded(AddressListBean addressListBean) {
        if (view != null) view.showAddressList(addressListBean);
    }

    @Override
    public void deleteAddress(Activity activity, String addressId) {
        model.deleteAddress(activity, addressId, this);
    }

    @Override
    public void saveAddress(Activity activity, AddressListBean.AddressListData addressListData) {
        model.saveAddress(activity, addressListData, this);
    }

    @Override
    public void onSaveSuccess() {
        if (view != null) view.onSaveSuccess();
    }

    @Override
    public void onLoadFailed() {
        if (view != null) view.onLoadFailed();
    }
}
