/*
 * Connects a MemberVerifyView to a MemberVerifyModelImpl. Each action calls the model with the
 * presenter itself as callback, and each callback forwards its result to the view when one is set.
 * Errors never reach the view, because the model shows them itself. One model is created per
 * presenter, so the registerBean it holds is shared by every login made through this presenter.
 */
package com.elreto.ui.member.verification;

import android.app.Activity;

import com.elreto.base.model.login.RegisterBean;
import com.elreto.ui.member.bean.SendPhoneBean;

import java.util.Map;

public class MemberVerifyPresenterImpl implements MemberVerifyPresenter, MemberVerifyCallback {
    private MemberVerifyView view;
    private MemberVerifyModel model;

    /**
     * The view may be null; callbacks then do nothing, while requests still run and still show
     * dialogs.
     */
    public MemberVerifyPresenterImpl(MemberVerifyView view){
        this.view = view;
        this.model = new MemberVerifyModelImpl();
    }

    @Override
    public void sendPhoneCode(Activity activity, Map<String, String> params) {
        model.sendPhoneCode(activity, params, this);
    }

    @Override
    public void verifyPhoneCode(Activity activity, Map<String, String> params) {
        model.verifyPhoneCode(activity, params, this);
    }

    @Override
    public void phoneLogin(Activity activity, Map<String, String> params) {
        model.phoneLogin(activity, params,this);
    }

    @Override
    public void sendEmailCode(Activity activity, Map<String, String> params) {
        model.sendEmailCode(activity, params,this);
    }

    @Override
    public void emailLogin(Activity activity, Map<String, String> params) {
        model.emailLogin(activity, params,this);
    }

    @Override
    public void bindEmail(Activity activity, Map<String, String> params) {
        model.bindEmail(activity, params,this);
    }

    @Override
    public void verifyEmailCode(Activity activity, Map<String, String> params) {
        model.verifyEmailCode(activity, params,this);
    }

    @Override
    public void bindPhone(Activity activity, Map<String, String> params) {
        model.bindPhone(activity, params,this);
    }

    @Override
    public void onVerifySuccess(String msg) {
        if (view != null) {
            view.onVerifySuccess(msg);
        }
    }

    @Override
    public void onCountryCode(String countryCode) {
        if(view != null){
            view.onCountryCode(countryCode);
        }
    }

    @Override
    public void onPhoneCodeSent(SendPhoneBean.SendPhoneData data) {
        if(view != null){
            view.onPhoneCodeSent(data);
        }
    }

    @Override
    public void getCountryCode(Activity activity) {
        model.getCountryCode(activity,this);
    }

    /**
     * The member-info callbacks pass "login_phone" or "login_email" as loginType, along with the
     * bean parsed from that login's reply.
     */
    @Override
    public void onLoginSuccess(String loginType,RegisterBean registerBean) {
        if(view != null){
            view.onLoginSuccess(loginType,registerBean);
        }
    }
}
