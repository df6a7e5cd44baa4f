/*
 * Edits a free-text remark: it opens with the "remarkStr" extra as text, or with a localized hint
 * when that extra is empty. Saving posts the text as a StringHolder on the default EventBus and
 * closes the screen, and the soft keyboard is closed on back, save and edge touch.
 */
package com.elreto.ui.buy.remark;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elreto.base.event.StringHolder;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.buy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 备注页
 */
public abstract class ABLERemarkActivity extends ABLENormalActivity {
    private EditText remarkEditText;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ABLEStaticUtils.closeSoftInput(ABLERemarkActivity.this);
    }

    private void initView() {
        remarkEditText = (EditText) findViewById(R.id.modify_et);
        String remarkStr = getIntent().getStringExtra("remarkStr");
        // An empty or missing extra leaves the field blank with a hint; otherwise the earlier
        // remark is restored for editing.
        if (TextUtils.isEmpty(remarkStr)) remarkEditText.setHint(LanguageDaoUtils.getStrByFlag(this,"DescriptionThisTransaction"));
        else remarkEditText.setText(remarkStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_remark);
        initView();
        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "Remark"), LanguageDaoUtils.getStrByFlag(this, "save"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is posted as typed, with no trimming, so an empty field posts an empty
                // string.
                String remarkStr = remarkEditText.getText().toString();
                EventBus.getDefault().post(new StringHolder(remarkStr));
                finish();
                ABLEStaticUtils.closeSoftInput(ABLERemarkActivity.this);
            }
        });

    }

    @Override
    public void onEdgeTouch() {
        // Also closes the keyboard when leaving through the edge gesture rather than the back key.
        ABLEStaticUtils.closeSoftInput(this);
    }
}
