/*
 * Lets the user enter an email address, checks its format and posts it with the common request
 * parameters to the member update-email endpoint. onCreate inflates the layout and then runs
 * initView, which reads the "hasRegister" intent flag, binds the views and wires the title bar's
 * save action. That action builds the parameter map and hands it to updateEmail. A reply with code
 * 0 records that an email is bound, posts a BindEmailEvent on the default EventBus and closes the
 * screen. Any other code shows the server's message, and a transport failure shows a network-error
 * toast.
 */
package com.elreto.ui.member.profile.send.noverify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.event.BindEmailEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ABLEInputEmailActivity extends ABLENormalActivity {

    private TextView emailTitleView;
    private EditText emailEditText;

    /**
     * Read once from the intent extra "hasRegister", defaulting to false. When true, the request
     * carries the memberId from the stored registration data even if a logged-in member id also
     * exists.
     */
    private boolean hasRegister;//是否注册成功

    private void initView(){
        hasRegister = getIntent().getBooleanExtra("hasRegister",false);
        emailTitleView = findViewById(R.id.email_title);
        emailEditText = findViewById(R.id.email_et);
        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setEventTextBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this,"ModifyThePhone"), LanguageDaoUtils.getStrByFlag(this,"save"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEditText.getText().toString().trim();
                // The trimmed text is checked, so surrounding spaces are dropped rather than
                // rejected; an invalid address stops here before any request is sent.
                if (!ABLEStaticUtils.matchesEmail(email)){
                    DiaLogUtils.showInfo(ABLEInputEmailActivity.this, LanguageDaoUtils.getStrByFlag(ABLEInputEmailActivity.this, "pleaseEnterYourVaildEmail"));
                    return;
                }
                Map<String, String> map = CommonParams.buildParamsWithVersion(ABLEInputEmailActivity.this);
                map.put("email", "" + email);
                // The registration memberId is added when hasRegister is set or no logged-in
                // member id is stored. For example, with hasRegister false and an empty member id,
                // the registration memberId is used if registration data exists; if that data is
                // null, no memberId is put here.
                if (hasRegister || TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(ABLEInputEmailActivity.this))){
                    if (RegisterUtlis.getRegisterData(ABLEInputEmailActivity.this)!=null){
                        map.put("memberId",RegisterUtlis.getRegisterData(ABLEInputEmailActivity.this).data.memberId);
                    }
                }
                updateEmail(map);
            }
        });
        setLang();
    }

    private void setLang(){
        emailTitleView.setHint(LanguageDaoUtils.getStrByFlag(this,"mailbox"));
        emailEditText.setHint(LanguageDaoUtils.getStrByFlag(this,"pleaseInputYourEmail"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_input_email);
        // initView has to run after setContentView, because its findViewById calls need the
        // inflated layout.
        initView();
    }

    private void updateEmail(Map<String,String> map){
        // Both listeners below dismiss this progress dialog first, so it closes on success, on a
        // server error and on a network failure.
        DiaLogUtils.showProgress(this,false);
        RequestManager.getInstance(this).post("https://api.shopapp.example/shopapp/api/Member/UpdateEmailV5", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                LogUtil.error("ABLEInputPhoneActivity","修改郵箱:"+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 0 counts as success. The message field is read before this check,
                    // so a reply without "message" is handled by the catch even when its code is
                    // 0.
                    if (code==0){
                        RegisterUtlis.saveHasBindEmail(ABLEInputEmailActivity.this);
                        EventBus.getDefault().post(new BindEmailEvent());
                        finish();
                    }else {
                        DiaLogUtils.showInfo(ABLEInputEmailActivity.this,message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEInputEmailActivity.this, LanguageDaoUtils.getStrByFlag(ABLEInputEmailActivity.this,"NetworkError"));
            }
        });
    }
}
