/*
 * Builds a message list screen: onCreate inflates the message layout, sets up the navigation bar,
 * then calls the subclass's loadData. The title comes from the "title" intent extra, or from the
 * localized "news" string when that extra is missing or empty.
 */
package com.elreto.ui.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

public abstract class ABLEMessageActivity extends ABLENavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_message);

        initViews();

        // Runs after initViews, so the navigation bar and title are already set when the subclass
        // starts loading.
        loadData();
    }

    /*------------------------------------功能访问接口----------------------------------*/

    public abstract void loadData();

    /*------------------------------------内部访问方法----------------------------------*/

    public void initViews() {

        TitlebarFrameLayout mLayoutTitleBar = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        String title = getIntent().getStringExtra("title");
        // An empty string is treated like a missing extra, so both fall back to the localized
        // "news" text.
        title = (TextUtils.isEmpty(title)) ? LanguageDaoUtils.getStrByFlag(this, "news") : title;
        setNavigationBar(mLayoutTitleBar, title);
    }
}
