/*
 * General message list that opens NewsDetailActivity with an item's title and content, and on back
 * finishes with a left-to-right slide, first starting StartActivity if no ABLEHomeActivity is
 * current.
 */
package com.elreto.line.ui.member.message;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.ui.start.StartActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.member.news.ABLENewsListActivity;

public class NewsListActivity extends ABLENewsListActivity {

    @Override
    public void openNewsDetail(String title, String content) {
        // Title and content travel as plain string extras; this list stays open beneath the
        // detail.
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void goBack() {
        // A null getCurrent() means closing this list would not land on the home screen, so
        // StartActivity is started before finish.
        if (ABLEHomeActivity.getCurrent() == null) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
}
