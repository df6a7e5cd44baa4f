/*
 * Confirms a login requested by scanning a code, showing a dated description, a login button and a
 * cancel button. Pressing login posts the "ScanSign_uuid" extra as "guid", together with the
 * common versioned parameters, to the account endpoint. A JSON reply whose "code" is 0 shows
 * LoginSuccessful and closes the screen. Any other code, an unparsable reply or a network failure
 * shows a toast and keeps the screen open. A progress dialog shows before the request and is
 * dismissed in both callbacks.
 */
package com.elreto.ui.member.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEDateUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import java.util.Map;

import org.json.JSONObject;

public abstract class ABLEScanSignActivity extends ABLENormalActivity implements View.OnClickListener{

    private TextView signDescTv;
    private TextView signTv;
    private TextView cancelSignTv;

    private void initViews(){
        // The navigation bar is given an empty title; the description text below carries the
        // message.
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , "");
        signDescTv = findViewById(R.id.sign_desc);
        signTv = findViewById(R.id.sign);
        cancelSignTv = findViewById(R.id.cancel_sign);
        signTv.setOnClickListener(this);
        cancelSignTv.setOnClickListener(this);
        setLang();
        // Color.parseColor throws IllegalArgumentException if AppInfoUtils returns a string it
        // cannot parse.
        signTv.setBackground(BgUtils.getMeLoginBgV3(this , Color.parseColor(AppInfoUtils.getButtonColor()) , 5));
        signTv.setTextColor(Color.parseColor(AppInfoUtils.getBtnColor()));
    }

    private void setLang() {
        // The "{date}" placeholder is filled once when the screen is built, with the value of
        // ABLEDateUtils.getTime1(), and is not refreshed.
        signDescTv.setText(LanguageDaoUtils.getStrByFlag(this, "ScanToLogin").replace("{date}", ABLEDateUtils.getTime1()));
        signTv.setText(LanguageDaoUtils.getStrByFlag(this, "logIn"));
        String language = new AppAreaUtils().getLanguage(this);
        String cancelSign = "";
        // English joins the two words with a space, giving the cancel string, a space, then the
        // logIn string; every other language joins them with no space.
        switch (language){
            case "en":
                cancelSign = LanguageDaoUtils.getStrByFlag(this, "cancel")+" "+LanguageDaoUtils.getStrByFlag(this, "logIn");
                break;
            default:
                cancelSign = LanguageDaoUtils.getStrByFlag(this, "cancel")+LanguageDaoUtils.getStrByFlag(this, "logIn");
                break;
        }
        cancelSignTv.setText(cancelSign);
    }

    public void scanLogin(){
        String uuid = getIntent().getStringExtra("ScanSign_uuid");
        // A missing or empty uuid returns before the dialog or request, so the tap does nothing
        // and shows no message.
        if (TextUtils.isEmpty(uuid)){
            return;
        }
        DiaLogUtils.showProgress(this , false);
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        // The uuid is sent under the key "guid", added to the versioned common parameters.
        params.put("guid" , uuid);
        RequestManager.getInstance(this).post("https://api.store.example/store/api/Account/ScavengingLoginV5", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        // The dialog is dismissed before any other handling, so it closes whatever
                        // the reply holds.
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("ABLEScanSignActivity","onScanSign 二维码扫描返回结果="+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws if "code" is absent or not numeric, and a reply that
                            // is not JSON throws in the constructor; both cases reach the catch
                            // and show LoginFailed.
                            int result = object.getInt("code");
                            if(result==0){
                                ABLEToastUtils.showToast(ABLEScanSignActivity.this , LanguageDaoUtils.getStrByFlag(ABLEScanSignActivity.this, "LoginSuccessful"));    //登录成功
                                // Only success closes the screen; after a failure the user stays
                                // here and can tap login again.
                                finish();
                            }else {
                                ABLEToastUtils.showToast(ABLEScanSignActivity.this , LanguageDaoUtils.getStrByFlag(ABLEScanSignActivity.this, "LoginFailed"));  //登录失败
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ABLEToastUtils.showToast(ABLEScanSignActivity.this , LanguageDaoUtils.getStrByFlag(ABLEScanSignActivity.this, "LoginFailed"));  //登录失败
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String e) {
                        DiaLogUtils.dismissProgress();
                        // A transport failure also dismisses the dialog, then shows NetworkError
                        // instead of LoginFailed.
                        ABLEToastUtils.showToast(ABLEScanSignActivity.this , LanguageDaoUtils.getStrByFlag(ABLEScanSignActivity.this, "NetworkError"));  //网络错误
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.sign){
            scanLogin();
        }else if(view.getId() == R.id.cancel_sign){
            // Cancelling finishes the screen without sending any request.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_scan_sign);
        initViews();
    }
}
