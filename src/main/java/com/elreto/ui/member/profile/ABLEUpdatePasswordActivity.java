/*
 * Lets a member change their password, or set one when the launching Intent carries a "memberId"
 * extra. onCreate reads that extra, binds the views and picks the title from it, then applies the
 * localized labels. onClick checks the three fields and encrypts the old and new passwords with
 * DESUtil. It then posts them, and closes the screen only when the reply's code is 0. A progress
 * dialog is shown before the request, and every exit path dismisses it: encryption failure, server
 * reply and network failure.
 */
package com.elreto.ui.member.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.pay.DESUtil;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 */
public abstract class ABLEUpdatePasswordActivity extends ABLENavigationActivity implements View.OnClickListener {
    /**
     * These view fields are filled by initViews and stay null until onCreate has called it.
     */
    EditText oldPasswordEt;
    EditText newPasswordEt;
    EditText confirmPasswordEt;
    Button confirmBtn;
    /**
     * Comes from the Intent extra "memberId" and may be null. When it is non-empty it is sent with
     * the request and selects the first-login title.
     */
    private String memberId;

    /**
     * Must run after setContentView, because every lookup uses findViewById on the inflated
     * layout.
     */
    private void initViews() {
        oldPasswordEt = (EditText) findViewById(R.id.old_password);
        newPasswordEt = (EditText) findViewById(R.id.new_password);
        confirmPasswordEt = (EditText) findViewById(R.id.new_password_again);
        confirmBtn = (Button) findViewById(R.id.update_password_btn_ok);
        confirmBtn.setOnClickListener(this);
        confirmBtn.setBackgroundDrawable(BgUtils.getSelectBg(this));
        confirmBtn.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    /**
     * Dereferences the view fields, so it must run after initViews. Each text is looked up by its
     * flag key in the language store.
     */
    private void setLang() {
        confirmBtn.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        oldPasswordEt.setHint(LanguageDaoUtils.getStrByFlag(this, "oldPassword"));
        newPasswordEt.setHint(LanguageDaoUtils.getStrByFlag(this, "newPassword"));
        confirmPasswordEt.setHint(LanguageDaoUtils.getStrByFlag(this, "ConfirmTheNewPassword"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_password_btn_ok) {//修改密码
            // Trimming means input made only of spaces counts as empty, and leading or trailing
            // spaces are never part of a saved password.
            final String oldPassword = oldPasswordEt.getText().toString().trim();
            final String newPassword = newPasswordEt.getText().toString().trim();
            final String confirmPassword = confirmPasswordEt.getText().toString().trim();

            // The empty check comes before the mismatch check. For example, new "abc" and confirm
            // "abd" pass the first test and fail the second, so a toast is shown and no request is
            // sent.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                ABLEToastUtils.showToast(ABLEUpdatePasswordActivity.this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterYourPassword"));
            } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                ABLEToastUtils.showToast(ABLEUpdatePasswordActivity.this, LanguageDaoUtils.getStrByFlag(this, "EnterThePasswordTwiceInconsistent"));
            } else {
                // Every path after this point dismisses the dialog again.
                DiaLogUtils.showProgress(this, false);
                Map<String, String> params = CommonParams.buildParamsWithVersion(this);
                if (!TextUtils.isEmpty(memberId)) {
                    params.put("memberId", memberId);
                }
                try {
                    // Only the new password is sent; the confirm field is used only for the local
                    // comparison above.
                    params.put("oldPassword", new DESUtil().EncryptAsDoNet(oldPassword));
                    params.put("newPassword", new DESUtil().EncryptAsDoNet(newPassword));
                } catch (Exception e) {
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                    return;
                }
                RequestManager.getInstance(this).post(
                        "https://api.shop.example/shop/api/Member/PwdUpdatePwdV6",
                        params,
                        new RequestManager.JsonListener() {
                            @Override
                            public void xxJson(String json) {
                                LogUtil.verbose("ABLEUpdatePasswordActivity", "初始化密碼:" + json);
                                // The dialog is dismissed before parsing, so a malformed body
                                // still clears it; parse errors are only printed.
                                DiaLogUtils.dismissProgress();
                                try {
                                    JSONObject jb = new JSONObject(json);
                                    int code = jb.getInt("code");
                                    String message = jb.getString("message");
                                    // On code 0 the server's message is toasted and the screen
                                    // finishes. Any other code shows the message in a dialog and
                                    // keeps the screen open for another try.
                                    if (code == 0) {//修改成功
                                        ABLEToastUtils.showToast(ABLEUpdatePasswordActivity.this, message);
                                        finish();
                                    } else {
                                        DiaLogUtils.showInfo(ABLEUpdatePasswordActivity.this, message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new RequestManager.FailureListener() {
                            @Override
                            public void failUrl(String message) {
                                DiaLogUtils.dismissProgress();
                                ABLEToastUtils.showToast(ABLEUpdatePasswordActivity.this, LanguageDaoUtils.getStrByFlag(ABLEUpdatePasswordActivity.this, "NetworkError"));
                            }
                        }
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_update_password);
        // Read before the title is chosen below, since the title depends on it.
        memberId = getIntent().getStringExtra("memberId");
        initViews();
        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        if (TextUtils.isEmpty(memberId)) {
            setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "changePassword"));
        } else {
            setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "FirstLoginSettingPassword"));
        }
        // Runs last because it needs the views that initViews bound.
        setLang();
    }

}
