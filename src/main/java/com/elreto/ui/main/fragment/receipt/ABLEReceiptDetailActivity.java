/*
 * Shows the detail of one receipt, whose id comes from the "receiptId" intent extra. Each
 * pull-to-refresh asks ReceiptDetailLoader for that receipt, and the loader answers through
 * onReceiptDetailLoaded or onFailure. The loaded bean fills four sections: information rows, a QR
 * code of the receipt number, fee rows with the amount paid, and a product list. The QR bitmap is
 * kept in a field so onDestroy can recycle it.
 */
package com.elreto.ui.main.fragment.receipt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.model.NameValueModel;
import com.elreto.base.model.ReceiptDetailBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEEncodingHandler;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.ReceiptDetailTitleValueView;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.receipt2.ReceiptDetailCallback;
import com.elreto.ui.main.fragment.receipt2.ReceiptDetailLoader;
import com.elreto.ui.main.fragment.adapter.SubReceiptProductAdapter;

import java.util.List;

public abstract class ABLEReceiptDetailActivity extends ABLENavigationActivity implements ReceiptDetailCallback, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ImageView qrImage;
    private TextView receiptQrTitle;
    private TextView receiptDetailTitle;
    private ViewGroup receiptDetailLayout;
    private TextView feeDetailTitle;
    private ViewGroup feeDetailLayout;
    private TextView amountTitle;
    private TextView amountText;
    private TextView productDetailTitle;
    private ViewGroup productDetailLayout;
    private RecyclerView productRecyclerView;

    private BGARefreshLayout refreshLayout;

    /**
     * QR image from the latest load, kept so onDestroy can free its pixels.
     */
    private Bitmap qrBitmap;

    /**
     * Read once in initViews and sent with every refresh request.
     */
    private String receiptId;
    private ReceiptDetailLoader presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_receipt_detail);

        presenter = new ReceiptDetailLoader(this);

        initViews();
    }

    private void initViews() {
        receiptId = getIntent().getStringExtra("receiptId");

        setNavigationBar(findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "ReceiptDetail"));

        refreshLayout = findViewById(R.id.bga);

        receiptDetailTitle = findViewById(R.id.receipt_detail_title);
        receiptDetailLayout = findViewById(R.id.receipt_detail_layout);
        receiptQrTitle = findViewById(R.id.receipt_qr_title);
        qrImage = findViewById(R.id.qr_iv);

        feeDetailTitle = findViewById(R.id.fee_detail_title);
        feeDetailLayout = findViewById(R.id.fee_detail_layout);
        amountTitle = findViewById(R.id.amount_title);
        amountText = findViewById(R.id.amount);

        productDetailLayout = findViewById(R.id.product_detail_layout);
        productDetailTitle = findViewById(R.id.product_detail_title);
        productRecyclerView = findViewById(R.id.product_rv);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setLang();

        // Starting a refresh here makes the layout call onBGARefreshLayoutBeginRefreshing, which
        // loads the detail on first display.
        initBGARefreshLayout(refreshLayout);
    }

    /**
     * 设置语言
     */
    private void setLang() {

    }

    /**
     * 初始化 BGARefreshLayout 的代理和样式
     */
    private void initBGARefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(BgaUtils.getViewHolder(this));
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onFailure() {
        // A failed load only stops the spinner; the content already on screen stays.
        refreshLayout.endRefreshing();
    }

    @Override
    public void onReceiptDetailLoaded(ReceiptDetailBean bean) {
        refreshLayout.endRefreshing();
        // Rows are cleared before the null check, so a reload with no data leaves both sections
        // empty rather than stale.
        receiptDetailLayout.removeAllViews();
        feeDetailLayout.removeAllViews();
        if (bean == null || bean.data == null) {
            return;
        }

        CommonUtils commonUtils = new CommonUtils();
        // The information, QR and fee sections are filled only when receiptBasic is present;
        // otherwise their titles and amount keep their earlier text.
        if(bean.data.receiptBasic!=null){
            //收据详情
            receiptDetailTitle.setText(LanguageDaoUtils.getStrByFlag("ReceiptInformation"));
            ReceiptDetailTitleValueView payMethodView = new ReceiptDetailTitleValueView(this);
            String payMethodStr = LanguageDaoUtils.getStrByFlag("ReceiptType") + "：";
            // The first row is labelled by the "ReceiptType" flag but shows receiptStatusStr in
            // the discount color. Each label gets a full-width colon appended.
            payMethodView.setTitleAndValueColor(payMethodStr, bean.data.receiptBasic.receiptStatusStr,getResources().getColor(R.color.discount_color));

            ReceiptDetailTitleValueView receiptNoView = new ReceiptDetailTitleValueView(this);
            String receiptNoStr = LanguageDaoUtils.getStrByFlag("ReceiptNo") + "：";
            receiptNoView.setTitleAndValue(receiptNoStr, bean.data.receiptBasic.receiptNo);

            ReceiptDetailTitleValueView receiptDateView = new ReceiptDetailTitleValueView(this);
            String receiptDateStr = LanguageDaoUtils.getStrByFlag("ReceiptDate") + "：";
            receiptDateView.setTitleAndValue(receiptDateStr, bean.data.receiptBasic.createT);

            ReceiptDetailTitleValueView paymentMethodView = new ReceiptDetailTitleValueView(this);
            String paymentMethodStr = LanguageDaoUtils.getStrByFlag("paymentMethod") + "：";
            paymentMethodView.setTitleAndValue(paymentMethodStr, bean.data.getPayMethodStr());

            ReceiptDetailTitleValueView paymentStatusView = new ReceiptDetailTitleValueView(this);
            String paymentStatusStr = LanguageDaoUtils.getStrByFlag("PaymentStatus") + "：";
            paymentStatusView.setTitleAndValue(paymentStatusStr, bean.data.receiptBasic.paymentStatusStr);

            ReceiptDetailTitleValueView paymentTimeView = new ReceiptDetailTitleValueView(this);
            String paymentTimeStr = LanguageDaoUtils.getStrByFlag("PaymentTime") + "：";
            paymentTimeView.setTitleAndValue(paymentTimeStr, bean.data.receiptBasic.transT);

            // The rows appear on screen in the order they are added.
            receiptDetailLayout.addView(payMethodView);
            receiptDetailLayout.addView(receiptNoView);
            receiptDetailLayout.addView(receiptDateView);
            receiptDetailLayout.addView(paymentMethodView);
            receiptDetailLayout.addView(paymentStatusView);
            receiptDetailLayout.addView(paymentTimeView);

            //收据二维码
            receiptQrTitle.setText(LanguageDaoUtils.getStrByFlag("ReceiptQRcode") + "：");
            try {
                // The QR side is 150dp converted to pixels for this screen. If encoding throws,
                // the error is only printed and the image view keeps its previous content.
                qrBitmap = ABLEEncodingHandler.createQRCode(bean.data.receiptBasic.receiptNo, ABLEStaticUtils.dp2px(this, 150));
                qrImage.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //费用信息
            List<NameValueModel> feeDetailList = commonUtils.getReceiptAmount(bean.data);
            feeDetailTitle.setText(LanguageDaoUtils.getStrByFlag("FeeInformation"));
            // One row is added per entry from getReceiptAmount; an empty list adds none.
            for (int i = 0; i < feeDetailList.size(); i++) {
                ReceiptDetailTitleValueView feeView = new ReceiptDetailTitleValueView(this);
                feeView.setTitleValue(feeDetailList.get(i));
                feeDetailLayout.addView(feeView);
            }
            amountTitle.setText(LanguageDaoUtils.getStrByFlag("TheAmountActuallyPaid") + "：");
            // Joins currency and amount with one space. For example, currency "USD" and
            // receiptMoney 12.50 give "USD 12.50".
            amountText.setText(bean.data.receiptBasic.currency + " " + bean.data.receiptBasic.receiptMoney);
        }

        //商品信息
        if (bean.data.productInfo != null && bean.data.productInfo.productList != null && bean.data.productInfo.productList.size() > 0) {
            productDetailLayout.setVisibility(View.VISIBLE);
            productDetailTitle.setText(LanguageDaoUtils.getStrByFlag("ProductInformation"));
            List<ReceiptDetailBean.PListBean> productList = commonUtils.formatReceiptProductList(bean.data.productInfo.productList);
            // The list height is fixed at 90dp per formatted product. For example, three products
            // give 270dp before conversion to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(this, 90) * productList.size());
            productRecyclerView.setLayoutParams(layoutParams);
            // A new adapter replaces the earlier one on each load and gets the formatted list with
            // bean.data.currencyStr.
            SubReceiptProductAdapter adapter = new SubReceiptProductAdapter(this, productList, bean.data.currencyStr);
            productRecyclerView.setAdapter(adapter);
        } else {
            productDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadReceiptDetail(this, receiptId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is disabled; returning false tells the layout nothing further will load.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixels. The checks skip it when no QR was made or it is
        // already freed.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
