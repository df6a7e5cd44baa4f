/*
 * Sends a password-reset request for the e-mail address the user types and reports the result in a
 * toast. Pressing the confirm button leads through onClick to toFindPassword. That method checks
 * the address, shows a progress dialog, and posts the address together with a fixed site id and
 * the language setting. Both the success callback and the failure callback dismiss the dialog.
 * Screen texts come from AppConstants.appStrMap, so they follow the loaded language strings.
 */
package com.ralnoto.ui.member.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own click listener; the view id decides which action a click runs.
 */
public abstract class ABLEFindPasswordActivity extends ABLENavigationActivity implements View.OnClickListener {

    EditText findPasswordEmail;
    Button findPasswordBtnGo;
    Toolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_find_password);
        initViews();
        // The button colour comes from a theme colour string, which Color.parseColor converts at
        // startup.
        findPasswordBtnGo.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("ForgotPassword"));
        setLang();
    }

    private void initViews() {
        findPasswordEmail = (EditText) findViewById(R.id.find_password_email);
        findPasswordBtnGo = (Button)findViewById(R.id.find_password_btn_go); findPasswordBtnGo.setOnClickListener(this);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is routed here; clicks from any other view do nothing.
        if (view.getId() == R.id.find_password_btn_go) {
            toFindPassword();
        }
    }

    //去注册邮件
    private void toRigerstEmail() {
        String sEmail = findPasswordEmail.getText().toString().trim();
        String format = "[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+";
        if (TextUtils.isEmpty(sEmail)) {
            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, AppConstants.appStrMap.get("pleaseInputYourEmail"));
        } else if (!sEmail.matches(format)) {
            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, AppConstants.appStrMap.get("pleaseEnterYourVaildEmail"));
        } else {
            // The progress dialog is shown before the request starts and closed in both callbacks,
            // so it never stays up after a reply or a failure.
            DiaLogUtils.showProgress(this, true);
            //数据请求
            Map<String, String> params = new HashMap<>();
            params.put("SiteId", "45");
            params.put("key", "");
            params.put("email", sEmail);
            params.put("langflag", ABLEStaticUtils.getLanguage(this));
            RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-platform.example/shop/api/account/ReSendActiveEmail", params, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String json) {
                    DiaLogUtils.dismissProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt gives 0 when "status" is missing, so a reply without it is never
                        // taken as 100.
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("msg");
                        // Both branches show the server's own "msg" text.
                        if (status == 100) {
                            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, msg);
                        } else {
                            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new RequestDataTool.FailRequestData() {
                @Override
                public void failUrl(String url) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLEFindPasswordActivity.this,AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }
    }

    //去找回密码
    private void toFindPassword() {
        String sEmail = findPasswordEmail.getText().toString().trim();
        // Same check as in the activation-mail method: empty input and badly formed input each get
        // their own localized toast, and no request is sent.
        String format = "[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+";
        if (TextUtils.isEmpty(sEmail)) {
            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, AppConstants.appStrMap.get("pleaseInputYourEmail"));
        } else if (!sEmail.matches(format)) {
            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, AppConstants.appStrMap.get("pleaseEnterYourVaildEmail"));
        } else {
            DiaLogUtils.showProgress(this, true);
            //数据请求
            Map<String, String> params = new HashMap<>();
            params.put("SiteId", "45");
            params.put("key", "");
            params.put("email", sEmail);
            params.put("langflag", ABLEStaticUtils.getLanguage(this));
            RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-platform.example/shop/api/account/ReSetPwdEmail", params, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String json) {
                    DiaLogUtils.dismissProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("msg");
                        // Status 100 shows the localized reset-success text; any other status
                        // shows the server's "msg".
                        if (status == 100) {
                            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, AppConstants.appStrMap.get("ForgotPasswordSuccess"));
                        } else {
                            ABLEToastUtils.showToast(ABLEFindPasswordActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new RequestDataTool.FailRequestData() {
                @Override
                public void failUrl(String url) {
                    DiaLogUtils.dismissProgress();
                    // On a network failure the entered address stays in the field, so pressing
                    // confirm again resends it.
                    ABLEToastUtils.showToast(ABLEFindPasswordActivity.this,AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }
    }


    /**
     * Sets the hint and button label from the localized string map; this runs after initViews
     * because both views must already be bound.
     */
    private void setLang() {
        findPasswordEmail.setHint(AppConstants.appStrMap.get("mailbox"));
        findPasswordBtnGo.setText(AppConstants.appStrMap.get("confirm"));
    }
}
