/*
 * Handles the phone login reply the same way email login is handled. It parses the JSON into the
 * model's RegisterBean; when data is present, it saves the raw reply with RegisterUtlis, sets the
 * member id and fetches member info, continuing in PhoneLoginMemberInfoCallback. Without data it
 * closes the progress dialog and shows the server message; when parsing fails it only closes the
 * dialog.
 */
package com.elreto.ui.member.verification;

import android.app.Activity;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;

import com.google.gson.Gson;

class PhoneLoginCallback implements RequestManager.JsonListener {
    final MemberVerifyModelImpl modelImpl;
    final Activity activity;
    final MemberVerifyCallback listener;

    PhoneLoginCallback(MemberVerifyModelImpl modelImpl,Activity activity,MemberVerifyCallback listener){
        this.modelImpl = modelImpl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void xxJson(String returnV) {
        LogUtil.verbose("SendPhoneModelImpl", " 短信登錄,返回 :" + returnV);
        // Reset so that a failed parse yields null instead of an earlier login's bean.
        modelImpl.registerBean = null;
        try {
            Gson gson = new Gson();
            modelImpl.registerBean = gson.fromJson(returnV, RegisterBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != modelImpl.registerBean) {
            if (modelImpl.registerBean.data != null) {
                RegisterUtlis.saveRegister(activity, returnV);//储存登录信息
                // The finish step reads this id back with getMemberId for the StringValueHolder2
                // event, so it must be set before onGetInfo.
                MemberInfoUtilsV5.setMemberId(activity, modelImpl.registerBean.data.memberId);//放入新用户id
                MemberInfoUtilsV5.onGetInfo(activity, new PhoneLoginMemberInfoCallback(this));
            } else {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showInfo(activity, modelImpl.registerBean.message);
            }
        } else {
            DiaLogUtils.dismissProgress();

        }
    }
}
