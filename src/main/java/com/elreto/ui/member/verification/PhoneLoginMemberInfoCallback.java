/*
 * Finishes phone login once member info returns. It closes the progress dialog left open by
 * phoneLogin, then posts the member id as a StringValueHolder2 and an ActivityFinishEvent on the
 * default EventBus. Last, it reports "login_phone" with the model's stored bean; these steps run
 * whether isSuccess is true or false.
 */
package com.elreto.ui.member.verification;

import com.elreto.base.event.ActivityFinishEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.DiaLogUtils;

import org.greenrobot.eventbus.EventBus;

class PhoneLoginMemberInfoCallback implements MemberInfoUtilsV5.OnGetMemberinfoSuccessListener  {
    final PhoneLoginCallback phoneLoginCallback;

    PhoneLoginMemberInfoCallback(PhoneLoginCallback phoneLoginCallback) {
        this.phoneLoginCallback = phoneLoginCallback;
    }

    @Override
    public void onGetInfoData(boolean isSuccess) {
        DiaLogUtils.dismissProgress();
        EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(phoneLoginCallback.activity)));
        EventBus.getDefault().post(new ActivityFinishEvent());

        // The listener may be null; the events above are still posted in that case.
        if(phoneLoginCallback.listener != null)
            phoneLoginCallback.listener.onLoginSuccess("login_phone",phoneLoginCallback.modelImpl.registerBean);
    }
}
