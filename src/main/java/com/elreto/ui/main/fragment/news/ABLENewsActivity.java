/*
 * Gives the news centre a screen of its own: onCreate sets the news layout, then calls loadData,
 * the subclass's hook for filling it.
 */
package com.elreto.ui.main.fragment.news;

import android.os.Bundle;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.ui.main.fragment.R;

/**
 * News centre on a screen of its own: the subclass puts the news page into news_frame_layout.
 */
public abstract class ABLENewsActivity extends ABLENormalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news);
        loadData();
    }

    protected abstract void loadData();
}
