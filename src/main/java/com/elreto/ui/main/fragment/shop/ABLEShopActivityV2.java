/*
 * Base shop screen that sets the shop layout, shows the intent's "title" extra in the title bar,
 * then leaves data loading to the subclass's initData.
 */
package com.elreto.ui.main.fragment.shop;

import android.os.Bundle;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

public abstract class ABLEShopActivityV2 extends ABLENormalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_shop_v2);
        // Views are set up first, so initData can rely on the title bar already being set.
        initViews();
        initData();
    }

    public void initViews() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));
    }

    public abstract void initData();
}
