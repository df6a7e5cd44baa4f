/*
 * Acts as the hub of the news area. It opens the transaction, general and coupon news screens with
 * the forward slide, and sends the main, cart and news hooks to MenuUtils.
 */
package com.ralnoto.line.ui.member.news;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.news.ABLENewsCenterActivity;

public class NewsCenterActivity extends ABLENewsCenterActivity {
    @Override
    public void toTransactionNews() {
        // overridePendingTransition follows each startActivity directly, because Android applies
        // it to the transition just requested.
        startActivity(new Intent(this, TransactionNewsActivity.class));
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toNewsList() {
        startActivity(new Intent(this, NewsListActivity.class));
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toCouponNews() {
        startActivity(new Intent(this, CouponNewsActivity.class));
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
