/*
 * Handles the email login reply. It parses the JSON into a RegisterBean kept on the model. When
 * the bean has data, it stores the raw reply and the member id, then fetches member info; the
 * login ends in EmailLoginMemberInfoCallback. On that path the progress dialog opened by
 * emailLogin stays up, and it is closed here only when parsing fails or data is absent.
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

class EmailLoginCallback implements RequestManager.JsonListener {
    final MemberVerifyModelImpl modelImpl;
    final Activity activity;
    final MemberVerifyCallback listener;

    EmailLoginCallback(MemberVerifyModelImpl modelImpl,Activity activity,MemberVerifyCallback listener){
        this.modelImpl = modelImpl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void xxJson(String returnV) {
        LogUtil.verbose("SendPhoneModelImpl", " 郵箱登錄,返回 :" + returnV);
        // Clearing first means a parse failure leaves null rather than an earlier login's bean, so
        // the null branch below runs and stale data is never reported.
        modelImpl.registerBean = null;
        try {
            Gson gson = new Gson();
            modelImpl.registerBean = gson.fromJson(returnV, RegisterBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null bean means the reply did not parse as a RegisterBean; then only the progress
        // dialog is closed and no message is shown.
        if (null != modelImpl.registerBean) {
            if (modelImpl.registerBean.data != null) {
                RegisterUtlis.saveRegister(activity, returnV);//储存登录信息
                // The finish step reads this id back with getMemberId when it posts
                // StringValueHolder2.
                MemberInfoUtilsV5.setMemberId(activity, modelImpl.registerBean.data.memberId);//放入新用户id
                MemberInfoUtilsV5.onGetInfo(activity, new EmailLoginMemberInfoCallback(this));
            } else {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showInfo(activity, modelImpl.registerBean.message);
            }
        } else {
            DiaLogUtils.dismissProgress();
        }
    }
}
