/*
 * Finishes email login once member info has been fetched. It closes the progress dialog, then
 * posts the stored member id and an ActivityFinishEvent on the default EventBus. Last, it reports
 * success with the "login_email" type and the bean that EmailLoginCallback left on the model.
 */
package com.elreto.ui.member.verification;

import com.elreto.base.event.ActivityFinishEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.DiaLogUtils;

import org.greenrobot.eventbus.EventBus;

class EmailLoginMemberInfoCallback implements MemberInfoUtilsV5.OnGetMemberinfoSuccessListener {
    final EmailLoginCallback emailLoginCallback;

    EmailLoginMemberInfoCallback(EmailLoginCallback emailLoginCallback) {
        this.emailLoginCallback = emailLoginCallback;
    }

    @Override
    public void onGetInfoData(boolean isSuccess) {
        DiaLogUtils.dismissProgress();
        EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(emailLoginCallback.activity)));
        EventBus.getDefault().post(new ActivityFinishEvent());
        if(emailLoginCallback.listener != null)
            emailLoginCallback.listener.onLoginSuccess("login_email",emailLoginCallback.modelImpl.registerBean);
    }
}
