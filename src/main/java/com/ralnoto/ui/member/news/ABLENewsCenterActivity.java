/*
 * Hub screen with three entries (transaction, system, coupon notices), each showing an
 * unread-count badge read from shared preferences. It subscribes to NewsTipEvent for its lifetime,
 * so when another screen changes a count and posts the event, the badges are re-read. Taps are
 * routed by view id to abstract navigation methods that subclasses implement.
 */
package com.ralnoto.ui.member.news;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 */
public abstract class ABLENewsCenterActivity extends ABLENavigationActivity implements View.OnClickListener {
    Toolbar myToolbar;
    ImageView transactionImage;
    TextView transactionTitle;
    ImageView messageImage;
    TextView messageTitle;
    ImageView couponImage;
    TextView couponTitle;

    TextView transactionTips;
    TextView messageTips;
    TextView couponTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_center);
        initViews();
        // The toolbar title and the three entry labels all come from the localized string map.
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("news"));

        setLang();

        initTips();//初始化数量

        // Registration comes after initViews and initTips because the event handler writes to the
        // badge views.
        EventBus.getDefault().register(this);//注册EventBus
    }


    private void initViews() {

        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        transactionImage = (ImageView) findViewById(R.id.transaction_image);
        transactionTitle = (TextView) findViewById(R.id.transaction_title);
        messageImage = (ImageView) findViewById(R.id.message_image);
        messageTitle = (TextView) findViewById(R.id.message_title);
        couponImage = (ImageView) findViewById(R.id.coupon_image);
        couponTitle = (TextView) findViewById(R.id.coupon_title);

        transactionTips = (TextView) findViewById(R.id.transaction_tips);
        messageTips = (TextView) findViewById(R.id.message_tips);
        couponTips = (TextView) findViewById(R.id.coupon_tips);


        findViewById(R.id.transaction_layout).setOnClickListener(this);
        findViewById(R.id.message_layout).setOnClickListener(this);
        findViewById(R.id.coupon_layout).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate. Without it the bus would
        // keep delivering events to a destroyed activity.
        super.onDestroy();
        //取消注册订阅
        EventBus.getDefault().unregister(this);
    }

    //初始化数量
    private void initTips() {

        // The three counts are read fresh from shared preferences on every call, so the badges
        // always match what other screens have stored.
        int newsTip = ABLESharedPreferencesUtils.getNewsListCountTip(this);
        int transectionTip = ABLESharedPreferencesUtils.getTransactionNewsCountTip(this);
        int couponNewsTip = ABLESharedPreferencesUtils.getCouponNewsCountTip(this);

        // A positive count shows the badge with the number, e.g. 3 shows "3". Zero or less hides
        // it with GONE, which also frees its layout space.
        if (transectionTip > 0) {
            transactionTips.setVisibility(View.VISIBLE);
            transactionTips.setText(transectionTip + "");
        } else {
            transactionTips.setVisibility(View.GONE);
        }

        if (newsTip > 0) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(newsTip + "");
        } else {
            messageTips.setVisibility(View.GONE);
        }

        if (couponNewsTip > 0) {
            couponTips.setVisibility(View.VISIBLE);
            couponTips.setText(couponNewsTip + "");
        } else {
            couponTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {

        // Click listeners are set only on the three entry layouts, so any other id falls through
        // and does nothing.
        int id = view.getId();
        //交易消息
        if (id == R.id.transaction_layout) {
            toTransactionNews();

        //系统消息
        } else if (id == R.id.message_layout) {
            toNewsList();

        //优惠券消息
        } else if (id == R.id.coupon_layout) {
            toCouponNews();
        }
    }

    //消息数量改变回调
    @Subscribe
    public void onEvent(NewsTipEvent event) {
        // Called for every posted NewsTipEvent, for example when the coupon screen resets its
        // count to 0. The event carries no data; the counts are re-read.
        initTips();
    }


    //文字区域语言设置
    private void setLang() {

        transactionTitle.setText(AppConstants.appStrMap.get("TransactionRemind"));

        messageTitle.setText(AppConstants.appStrMap.get("PushMessage"));

        couponTitle.setText(AppConstants.appStrMap.get("ShippingNews"));
    }


    //转跳交易消息
    public abstract void toTransactionNews();

    //转跳消息列表
    public abstract void toNewsList();

    //转跳优惠券消息
    public abstract void toCouponNews();
}
