/*
 * Shows a lighter screen after login or registration, with only a complete-profile row and a
 * go-shopping row. The intent's "type" extra chooses between the LoginSuccessful and
 * registrationSuccess titles. Both row clicks are passed to abstract hooks that subclasses
 * implement. The screen uses no event bus and no stored registration data.
 */
package com.elreto.ui.member.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.ui.ABLENoBackActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

/**
 * Subclasses implement startToMain and completeProfile; every navigation goes through these two
 * hooks.
 */
public abstract class ABLERegisterAfterCompleteProfileActivityV2 extends ABLENoBackActivity implements View.OnClickListener{

    private LinearLayout completeLayout;
    private TextView completeTv;

    private LinearLayout gotoShoppingLayout;
    private TextView gotoShoppingTv;
    private String type;

    private void initView(){
        type = getIntent().getStringExtra("type");
        // A missing extra becomes "" so that the switch below never receives null, which would
        // throw.
        if(TextUtils.isEmpty(type))type="";
        completeLayout = findViewById(R.id.complete_layout);
        completeLayout.setOnClickListener(this);
        gotoShoppingLayout = findViewById(R.id.goto_shopping_layout);
        gotoShoppingLayout.setOnClickListener(this);
        completeTv = findViewById(R.id.complete_tv);
        gotoShoppingTv = findViewById(R.id.goto_shopping_tv);
        ImageView completeIv = findViewById(R.id.complete_iv);
        ImageView gotoShoppingIv = findViewById(R.id.goto_shopping_iv);

        // The three login types get LoginSuccessful; any other value, including "", gets
        // registrationSuccess.
        switch (type){
            case "login_phone":
            case "login_email":
            case "login_third":
                setTitleBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , LanguageDaoUtils.getStrByFlag(this, "LoginSuccessful"));    //登录成功
                break;
            default:
                setTitleBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , LanguageDaoUtils.getStrByFlag(this, "registrationSuccess"));    //注册成功
                break;
        }
        
        setLang();
    }

    private void setLang() {
        completeTv.setText(LanguageDaoUtils.getStrByFlag(this, "PleaseCompleteInformation"));
        gotoShoppingTv.setText(LanguageDaoUtils.getStrByFlag(this, "goshoping"));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.complete_layout){
            completeProfile();
        }else if(view.getId() == R.id.goto_shopping_layout){
            // Starts the main screen with argument 0, finishes this one so Back cannot return to
            // it, and sets the fade pair as the exit animation.
            startToMain(0);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_register_after_complete_profile_v2);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转主页面
     */
    public abstract void startToMain(int type);

    /**
     * 完善资料
     */
    public abstract void completeProfile();
}
