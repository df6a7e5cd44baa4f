/*
 * Checks the new password typed twice, then posts it along with the reset data carried in the
 * intent. onClick validates the fields and builds the common versioned parameters with either the
 * email or the area and phone. It adds the verification type, the code and the encrypted password,
 * then sends them. On code 0 the success message is toasted and three events are posted before the
 * screen finishes; any other code shows the server's message.
 */
package com.elreto.ui.member.login.findpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elreto.base.event.CloseEvent;
import com.elreto.base.event.LoginFinishEvent;
import com.elreto.base.event.TextValueHolder;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.pay.DESUtil;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * Last step of the password reset: the code checked on the previous screen and a new password go
 * to the shop. The account is the "email" extra, or "area" and "phone" for a reset by SMS.
 */
public abstract class ABLEInputNewPasswordActivity extends ABLENormalActivity implements View.OnClickListener {

    private EditText passwordEt;
    private EditText passwordAgainEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_input_new_password);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "ResetPassword"));

        passwordEt = (EditText) findViewById(R.id.password_et);
        passwordAgainEt = (EditText) findViewById(R.id.new_password_again);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        passwordEt.setHint(LanguageDaoUtils.getStrByFlag(this, "newPassword"));
        passwordAgainEt.setHint(LanguageDaoUtils.getStrByFlag(this, "ConfirmTheNewPassword"));
        okButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        okButton.setBackground(BgUtils.getSelectBg(this));
        okButton.setTextColor(AppInfoUtils.getButtonTextColor());
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_ok) {
            return;
        }
        // Both fields are trimmed before checking, so spaces alone count as empty, and " abc"
        // matches "abc " because both become "abc".
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterYourPassword"));
            return;
        }
        // A mismatch stops here, before any request is built.
        if (!TextUtils.equals(password, passwordAgainEt.getText().toString().trim())) {
            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "EnterThePasswordTwiceInconsistent"));
            return;
        }
        final String email = getIntent().getStringExtra("email");
        final String phone = getIntent().getStringExtra("phone");
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        // Email takes priority: when the email extra is non-empty, area and phone are not sent
        // even if the intent carries them.
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        } else {
            params.put("area", "" + getIntent().getStringExtra("area"));
            params.put("phone", "" + phone);
        }
        // VCodeType and code are passed on from the intent without any change.
        params.put("VCodeType", "" + getIntent().getStringExtra("VCodeType"));
        params.put("code", "" + getIntent().getStringExtra("code"));
        // The trimmed password goes into the map only as the result of DESUtil.EncryptAsDoNet.
        params.put("password", new DESUtil().EncryptAsDoNet(password));

        // The progress dialog opens only after validation, so a failed check never leaves it
        // showing.
        DiaLogUtils.showProgress(this, false);
        RequestManager.getInstance(this).post("https://api.member-portal.example/portal/api/Account/ResetPasswordV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.optString("message");
                    // A missing code defaults to -1, so a reply without one is treated as a
                    // failure.
                    if (jsonObject.optInt("code", -1) == 0) {
                        ABLEToastUtils.showToast(ABLEInputNewPasswordActivity.this, message);
                        // The reset's forms close and the login screen clears its fields, then takes
                        // the account name; CloseEvent closes the find-password screen.
                        EventBus.getDefault().post(new LoginFinishEvent());
                        // The account name handed on is the email when present, otherwise the
                        // phone number without the area.
                        EventBus.getDefault().post(new TextValueHolder(TextUtils.isEmpty(email) ? phone : email));
                        EventBus.getDefault().post(new CloseEvent());
                        finish();
                    } else {
                        DiaLogUtils.showInfo(ABLEInputNewPasswordActivity.this, message);
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is only logged; the progress dialog is
                    // already gone and the form stays open for another try.
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // A request failure shows the localized network error as a toast and keeps the
                // typed passwords in place.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEInputNewPasswordActivity.this, LanguageDaoUtils.getStrByFlag(ABLEInputNewPasswordActivity.this, "NetworkError"));
            }
        });
    }
}
