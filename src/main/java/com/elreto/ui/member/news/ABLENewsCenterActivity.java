/*
 * Shows a news hub with three entries (transactions, push messages and coupons), each with an
 * unread badge read from shared preferences. Taps are routed to abstract open methods that
 * subclasses implement. The activity subscribes to NewsCountTipEvent between onCreate and
 * onDestroy. When another screen changes a stored count and posts the event, the badges are
 * recomputed.
 */
package com.elreto.ui.member.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.event.NewsCountTipEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLENewsCenterActivity extends ABLENavigationActivity implements View.OnClickListener {

    TextView transactionTitle;
    TextView messageTitle;
    TextView couponTitle;
    TextView transactionTips;
    TextView messageTips;
    TextView couponTips;

    /**
     * Each badge shows its stored count when above zero and is hidden with GONE otherwise. For
     * example, a coupon count of 3 shows "3" and 0 removes the badge.
     */
    private void refreshCountTips() {
        int count = ABLESharedPreferencesUtils.getNewsListCountTip(this);
        int transaction = ABLESharedPreferencesUtils.getTransactionNewsCountTip(this);
        int coupon = ABLESharedPreferencesUtils.getCouponNewsCountTip(this);
        if (transaction > 0) {
            transactionTips.setVisibility(View.VISIBLE);
            transactionTips.setText(transaction + "");
        } else {
            transactionTips.setVisibility(View.GONE);
        }

        if (count > 0) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(count + "");
        } else {
            messageTips.setVisibility(View.GONE);
        }

        if(coupon > 0){
            couponTips.setVisibility(View.VISIBLE);
            couponTips.setText(coupon+"");
        }else{
            couponTips.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry's whole layout is the click target, handled by this activity's onClick.
     */
    private void initViews() {
        ImageView ic_transaction =  findViewById(R.id.transaction_image);
        transactionTitle =  findViewById(R.id.transaction_title);
        ImageView ic_message =  findViewById(R.id.message_image);
        messageTitle =  findViewById(R.id.message_title);
        ImageView ic_coupon =  findViewById(R.id.coupon_image);
        couponTitle = findViewById(R.id.coupon_title);
        transactionTips =  findViewById(R.id.transaction_tips);
        messageTips = findViewById(R.id.message_tips);
        couponTips =  findViewById(R.id.coupon_tips);
        findViewById(R.id.transaction_layout).setOnClickListener(this);
        findViewById(R.id.message_layout).setOnClickListener(this);
        findViewById(R.id.coupon_layout).setOnClickListener(this);
    }

    private void setLang() {
        transactionTitle.setText(LanguageDaoUtils.getStrByFlag(this, "TransactionRemind"));
        messageTitle.setText(LanguageDaoUtils.getStrByFlag(this, "PushMessage"));
        couponTitle.setText(LanguageDaoUtils.getStrByFlag(this, "ShippingNews"));
    }

    /**
     * Dispatches on the tapped layout id; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.transaction_layout) {
            openTransactionNews();
        } else if (id == R.id.message_layout) {
            openMessageNews();
        } else if (id == R.id.coupon_layout) {
            openCouponNews();
        }
    }

    public abstract void openTransactionNews();

    public abstract void openMessageNews();

    public abstract void openCouponNews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_center);
        initViews();
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "news"));
        setLang();
        // Badges are drawn once here, then kept current by events after registration.
        refreshCountTips();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(NewsCountTipEvent event) {
        refreshCountTips();
    }
}
