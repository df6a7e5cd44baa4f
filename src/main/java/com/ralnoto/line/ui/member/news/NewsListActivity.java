/*
 * Opens a news item's detail screen with its title and content. On exit it returns to
 * StartActivity when no MainActivity is present.
 */
package com.ralnoto.line.ui.member.news;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.start.StartActivity;
import com.ralnoto.ui.member.news.ABLENewsListActivity;

public class NewsListActivity extends ABLENewsListActivity {
    @Override
    public void toNewsDetail(String title, String content) {
        Intent intent=new Intent(this, NewsDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void exitThis() {
        // When getMain() returns null, nothing would remain after finish, so StartActivity is
        // launched first. The backward slide then plays.
        if (MainActivity.getMain() == null){
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
}
