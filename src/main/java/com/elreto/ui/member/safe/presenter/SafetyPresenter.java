/*
 * Links a SafetyView to the network fetch. load passes this presenter as the callback to a
 * SafetyFetcherImpl, and each loaded result is forwarded to the view when one was given.
 */
package com.elreto.ui.member.safe.presenter;

import android.app.Activity;

import com.elreto.ui.member.bean.AccountSafeBean;

public class SafetyPresenter implements SafetyLoader, SafetyCallback {

    private SafetyView view;
    private SafetyFetcher fetcher;

    public SafetyPresenter(SafetyView view) {
        this.view = view;
        this.fetcher = new SafetyFetcherImpl();
    }

    @Override
    public void load(Activity activity) {
        fetcher.fetch(activity, this);
    }

    @Override
    public void onSafetyLoaded(AccountSafeBean dataBean) {
        if (view != null) {
            view.showSafety(dataBean);
        }
    }
}
