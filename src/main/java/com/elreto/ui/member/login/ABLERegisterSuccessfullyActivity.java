/*
 * Shows a registration success screen whose title is the raw "titleType" extra, with rows to
 * complete the profile or go shopping. Creating the activity starts AddDeviceService. Leaving by
 * Back or through the shopping row posts IntValueHolder(0) on the default EventBus for subscribers
 * elsewhere, while the profile row is passed to the subclass.
 */
package com.elreto.ui.member.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.IntValueHolder;
import com.elreto.base.server.AddDeviceService;
import com.elreto.base.ui.ABLENoBackActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLERegisterSuccessfullyActivity extends ABLENoBackActivity implements View.OnClickListener{

    private LinearLayout completeLayout;
    private TextView completeTv;

    private LinearLayout gotoShoppingLayout;
    private TextView gotoShoppingTv;

    private void initView(){
        completeLayout = findViewById(R.id.complete_layout);
        completeLayout.setOnClickListener(this);
        gotoShoppingLayout = findViewById(R.id.goto_shopping_layout);
        gotoShoppingLayout.setOnClickListener(this);
        completeTv = findViewById(R.id.complete_tv);
        gotoShoppingTv = findViewById(R.id.goto_shopping_tv);

        // The title text is taken as passed in the intent, not looked up through LanguageDaoUtils
        // like the row labels.
        setTitleBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , getIntent().getStringExtra("titleType"));

        setLang();

    }
    private void setLang() {
        completeTv.setText(LanguageDaoUtils.getStrByFlag(this, "PleaseCompleteInformation"));
        gotoShoppingTv.setText(LanguageDaoUtils.getStrByFlag(this, "goshoping"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the default back handling, so subscribers hear it even though
        // this screen does not finish itself here.
        EventBus.getDefault().post(new IntValueHolder(0));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.complete_layout){
            completeProfile();
        }else if(view.getId() == R.id.goto_shopping_layout){
            // Posts the same event as Back before finishing, so both exits look the same to
            // subscribers.
            EventBus.getDefault().post(new IntValueHolder(0));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_register_successfully);
        initView();
        // The service starts on every onCreate, including when the system recreates the activity.
        startService(new Intent(this , AddDeviceService.class));    //添加设备
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 完善资料
     */
    protected abstract void completeProfile();
}
