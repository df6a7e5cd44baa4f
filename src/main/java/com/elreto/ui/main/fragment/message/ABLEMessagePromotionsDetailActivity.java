/*
 * Shows a single promotion push message. onCreate binds the three text views and reads the intent,
 * then loadDetail fetches the message with the common versioned parameters and fills the views
 * from the parsed reply. Both request callbacks dismiss the progress dialog that loadDetail
 * opened, whether the reply succeeds, reports an error or the request fails.
 */
package com.elreto.ui.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.elreto.base.model.message.PromotionsPushDetailBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Detail of one promotion message: fetched by the "messageId" extra and shown as its title, time
 * and content; the bar shows the "title" extra (the message category).
 */
public abstract class ABLEMessagePromotionsDetailActivity extends ABLENormalActivity {

    /**
     * Bound in onCreate before any request is sent, so the reply callback can write to them.
     */
    private TextView titleTv, timeTv, contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_message_promotions_detail);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));
        titleTv = (TextView) findViewById(R.id.title_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);

        String messageId = getIntent().getStringExtra("messageId");
        // With no messageId nothing is requested and the page stays empty.
        if (!TextUtils.isEmpty(messageId)) {
            loadDetail(messageId);
        }
    }

    /**
     * Builds the common parameter map, adds messageId and issues a GET; the result arrives later
     * on one of the two listeners, not as a return value.
     */
    private void loadDetail(String messageId) {
        DiaLogUtils.showProgress(this, false);
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("messageId", messageId);
        RequestManager.getInstance(this).get("https://api.shop.example/api/PushMessage/GetPromotionsDetail", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                PromotionsPushDetailBean bean = null;
                // A parse failure is caught and logged and leaves bean null, so the reply falls
                // into the error branch below.
                try {
                    bean = new Gson().fromJson(json, PromotionsPushDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only code 0 together with a data object counts as success; for example, code 0
                // with data missing still goes to the info dialog.
                if (bean != null && bean.code == 0 && bean.data != null) {
                    titleTv.setText(bean.data.title);
                    timeTv.setText(bean.data.time);
                    contentTv.setText(bean.data.content);
                } else {
                    // Shows the server's message; when the reply could not be parsed there is no
                    // bean and so no server text to show.
                    DiaLogUtils.showInfo(ABLEMessagePromotionsDetailActivity.this, bean == null ? "" : bean.message);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // A transport failure shows the localized network error as a toast rather than a
                // dialog, and the three views keep their layout content.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEMessagePromotionsDetailActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMessagePromotionsDetailActivity.this, "NetworkError"));
            }
        });
    }
}
