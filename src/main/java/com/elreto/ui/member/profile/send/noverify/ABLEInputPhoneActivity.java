/*
 * Lets the user enter a phone number with a dialing prefix and posts it to the member update-phone
 * endpoint. onCreate inflates the layout and runs initView, which reads the "hasRegister" intent
 * flag, binds the views, wires the title bar's save action and sets the default prefix through
 * setLang. Tapping the code row asks AllRequestUtils for a country code and shows it with a
 * leading "+". Save strips the "+" and sends "area" and "phone" through updatePhone. On code 0 the
 * screen records that a phone is bound, posts a BindPhoneEvent and finishes; otherwise it shows
 * the server message or a network-error toast.
 */
package com.elreto.ui.member.profile.send.noverify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.BindPhoneEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ABLEInputPhoneActivity extends ABLENormalActivity implements View.OnClickListener {

    /**
     * Shows the dialing prefix with a leading "+". setLang sets the default, requestCountryCode
     * may replace it, and save reads it back without the "+".
     */
    private TextView codeTextView;
    private EditText phoneEditText;

    /**
     * Taken from the intent extra "hasRegister", default false. When true, the stored registration
     * memberId is sent even if a logged-in member id exists.
     */
    private boolean hasRegister;//是否注册成功

    private void requestCountryCode(){
        new AllRequestUtils().onGetCountryCode(this, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean b, Object bean) {
                // The returned bean is concatenated as text after "+". The empty failListener
                // leaves the current prefix unchanged.
                codeTextView.setText("+"+bean);
            }

            @Override
            public void failListener() {

            }
        });
    }

    private void initView(){
        hasRegister = getIntent().getBooleanExtra("hasRegister",false);

        LinearLayout codeLayout = findViewById(R.id.code_layout);
        codeLayout.setOnClickListener(this);
        codeTextView = findViewById(R.id.code_tv);
        phoneEditText = findViewById(R.id.phone_et);
        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setEventTextBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this,"ModifyThePhone"), LanguageDaoUtils.getStrByFlag(this,"save"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every "+" from the shown prefix, so "+852" is sent as area "852".
                String countryCode = codeTextView.getText().toString().trim().replace("+","");
                String phone = phoneEditText.getText().toString().trim();
                // Only emptiness is checked here; the number's format is not validated before
                // sending.
                if (TextUtils.isEmpty(phone)){
                    DiaLogUtils.showInfo(ABLEInputPhoneActivity.this, LanguageDaoUtils.getStrByFlag(ABLEInputPhoneActivity.this, "PleaseEnterThePhone"));
                    return;
                }
                Map<String, String> map = CommonParams.buildParamsWithVersion(ABLEInputPhoneActivity.this);
                map.put("area", "" + countryCode);
                map.put("phone", "" + phone);
                // The registration memberId is added when hasRegister is true or no logged-in
                // member id is stored, and only if registration data exists; otherwise no memberId
                // is put here.
                if (hasRegister || TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(ABLEInputPhoneActivity.this))){
                    if (RegisterUtlis.getRegisterData(ABLEInputPhoneActivity.this)!=null){
                        map.put("memberId",RegisterUtlis.getRegisterData(ABLEInputPhoneActivity.this).data.memberId);
                    }
                }
                updatePhone(map);
            }
        });
        setLang();
    }

    private void setLang(){
        // The language is lowercased before comparing, so "CN" also gives "+86". Every other
        // language, "tw" included, falls through to "+852".
        if (TextUtils.equals(new AppAreaUtils().getLanguage(this).toLowerCase(),"cn")){
            codeTextView.setText("+86");
        }else {
            codeTextView.setText("+852");
        }
        phoneEditText.setHint(LanguageDaoUtils.getStrByFlag(this,"PleaseEnterThePhone"));
    }

    @Override
    public void onClick(View v) {
        // Only the code row is routed through this listener; the title bar's save button has its
        // own listener in initView.
        if (v.getId() == R.id.code_layout){
            requestCountryCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_input_phone);
        initView();
    }

    private void updatePhone(Map<String,String> map){
        // Both listeners dismiss the progress dialog before doing anything else, so it never stays
        // open after a reply or a failure.
        DiaLogUtils.showProgress(this,false);
        RequestManager.getInstance(this).post("https://api.shopapp.example/shopapp/api/Member/UpdatePhoneV5", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                LogUtil.error("ABLEInputPhoneActivity","修改电话:"+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Success is code 0 only. "message" is read first, so a reply missing it goes
                    // to the catch even when its code is 0.
                    if (code==0){
                        RegisterUtlis.saveHasBindPhone(ABLEInputPhoneActivity.this);
                        EventBus.getDefault().post(new BindPhoneEvent());
                        finish();
                    }else {
                        DiaLogUtils.showInfo(ABLEInputPhoneActivity.this,message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEInputPhoneActivity.this, LanguageDaoUtils.getStrByFlag(ABLEInputPhoneActivity.this,"NetworkError"));
            }
        });
    }
}
