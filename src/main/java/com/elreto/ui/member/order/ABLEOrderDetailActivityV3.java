/*
 * Subclasses supply the navigation: payment, delivery notes, reloading and web pages. This class
 * wires the views, asks OrderDetailPresenter for the order, and redraws everything in
 * showOrderDetail from the returned bean. It keeps that bean in orderDetail for the click
 * handlers. The slip upload runs as a chain: the upload button opens the image chooser, and
 * onCamera or onLocal start the camera or gallery after any permission request. onActivityResult
 * then compresses the picked image and hands it to uploadPicture. EventBus subscriptions are live
 * from onCreate to onDestroy and react only to events naming this activity.
 */
package com.elreto.ui.member.order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elreto.base.adapter.product.OrderProductListAdapter;
import com.elreto.base.event.ActivityRefHolder;
import com.elreto.base.event.ActivityTextHolder;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.FileUtil;
import com.elreto.base.util.FileUtils;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ChooseImgDialogUtils;
import com.elreto.base.util.image.FileSizeUtil;
import com.elreto.base.view.OrderDetailAddressView;
import com.elreto.base.view.OrderDetailView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.order.presenter.OrderListPresenter;
import com.elreto.ui.member.orderdetail.presenter.OrderDetailPresenter;
import com.elreto.ui.member.orderdetail.presenter.OrderDetailView2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 * 订单详情页: loads the order given by the "orderId" extra and shows its state, address, products,
 * order data, payment and amounts. From here the order is paid, cancelled, bought again, its
 * delivery notes opened and, for a bank transfer, the transfer slip uploaded.
 */
public abstract class ABLEOrderDetailActivityV3 extends ABLENavigationActivity implements OrderDetailView2,
        View.OnClickListener, ChooseImgDialogUtils.ChooseImgOnClickListener {

    /**
     * Created in onCreate; cancelling and uploading go through this same presenter.
     */
    private OrderDetailPresenter presenter;
    /**
     * Holds either the orderId or the orderNo extra, whichever was given; every later request uses
     * it.
     */
    private String orderId;
    /**
     * Null until the first successful load; clicks and picked images are ignored while it is null.
     */
    private OrderDetailBeanV7 orderDetail;

    private View statusLayout;
    private TextView statusView;
    private OrderDetailAddressView addressView;
    private RecyclerView productRecyclerView;
    private OrderDetailView orderView;
    private TextView paymentTitle, paymentMethod, payTimeTitle, payTime;
    private Button uploadButton;
    private ImageView receiptImage;
    private View deliveryNoteLayout;
    private TextView deliveryNote;
    private TextView moneyProductsTitle, moneyProducts, moneyFreightTitle, moneyFreight, moneyOrderTitle, moneyOrder;
    private View remarkLayout;
    private TextView remarkTitle, remark;
    private View bottomLayout;
    private TextView cancelButton, payButton, buyAgainButton;

    /**
     * Receives the total text shown in moneyOrder, plus the id and number of the loaded order.
     */
    public abstract void openPayment(String orderMoney, String orderId, String orderNo);

    public abstract void openDeliveryNote(String orderId);

    /**
     * Shows the order again after it changed (cancelled, slip uploaded).
     */
    public abstract void loadOrderDetail(String orderId);

    public abstract void toLinkWeb(String title, String link);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_order_detail_v3);
        initViews();

        // A transaction reminder hands on only the order number (orderNo).
        orderId = getIntent().hasExtra("orderId") ? getIntent().getStringExtra("orderId") : getIntent().getStringExtra("orderNo");
        presenter = new OrderDetailPresenter(this);
        // hideProgress is the only place this screen dismisses the progress.
        DiaLogUtils.showProgress(this, true);
        presenter.loadOrderDetail(this, orderId);

        // Registered after the load starts and unregistered in onDestroy; both subscribers ignore
        // events for other activities.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "orderDetails"));

        statusLayout = findViewById(R.id.order_status_layout);
        statusView = findViewById(R.id.order_status);
        addressView = findViewById(R.id.order_detail_address_view);
        productRecyclerView = findViewById(R.id.product_rv);
        // Nested scrolling is off so the product list scrolls with the page instead of on its own.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setNestedScrollingEnabled(false);
        orderView = findViewById(R.id.order_detail_view);

        paymentTitle = findViewById(R.id.payment_title);
        paymentMethod = findViewById(R.id.order_detail_payment_method);
        payTimeTitle = findViewById(R.id.order_detail_payment_date_title);
        payTime = findViewById(R.id.order_detail_payment_date);
        uploadButton = findViewById(R.id.order_detail_payment_date_button);
        receiptImage = findViewById(R.id.order_detail_upload_pic);
        // The upload button and the slip picture open the same chooser dialog, each with a
        // different code.
        uploadButton.setOnClickListener(this);
        receiptImage.setOnClickListener(this);

        deliveryNoteLayout = findViewById(R.id.delivery_note_layout);
        deliveryNote = findViewById(R.id.delivery_note);
        deliveryNoteLayout.setOnClickListener(this);

        moneyProductsTitle = findViewById(R.id.moneyProductsTitle);
        moneyProducts = findViewById(R.id.moneyProducts);
        moneyFreightTitle = findViewById(R.id.moneyFreightTotalTitle);
        moneyFreight = findViewById(R.id.moneyFreightTotal);
        moneyOrderTitle = findViewById(R.id.moneyOrderTitle);
        moneyOrder = findViewById(R.id.moneyOrder);

        remarkLayout = findViewById(R.id.order_detail_remark_layout);
        remarkTitle = findViewById(R.id.order_remark);
        remark = findViewById(R.id.order_detail_remark);

        bottomLayout = findViewById(R.id.order_detail_bottom_layout);
        cancelButton = findViewById(R.id.order_detail_btn_cance);
        payButton = findViewById(R.id.order_detail_btn_ok);
        buyAgainButton = findViewById(R.id.order_detail_buy_again);
        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        buyAgainButton.setOnClickListener(this);

        // Texts are set once here; showOrderDetail only changes values and visibility.
        setLang();
    }

    private void setLang() {
        paymentTitle.setText(LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
        payTimeTitle.setText(LanguageDaoUtils.getStrByFlag(this, "PaymentTime"));
        uploadButton.setText(LanguageDaoUtils.getStrByFlag(this, "uploadData"));
        deliveryNote.setText(LanguageDaoUtils.getStrByFlag(this, "Invoice"));
        moneyProductsTitle.setText(LanguageDaoUtils.getStrByFlag(this, "TheAmountOfGoods"));
        moneyFreightTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Shipment"));
        moneyOrderTitle.setText(LanguageDaoUtils.getStrByFlag(this, "orderAmount"));
        remarkTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Remark"));
        cancelButton.setText(LanguageDaoUtils.getStrByFlag(this, "cancelOrder"));
        payButton.setText(LanguageDaoUtils.getStrByFlag(this, "payment"));
        buyAgainButton.setText(LanguageDaoUtils.getStrByFlag(this, "BuyAgain"));
        // Only the pay button takes the app's selected background and button text colour.
        payButton.setBackground(BgUtils.getSelectBg(this));
        payButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    @Override
    public void showOrderDetail(OrderDetailBeanV7 orderDetailBean) {
        // Kept so that clicks, slip viewing and picked images work from the last loaded order; the
        // bean must carry data, which is read on the next line without a check.
        orderDetail = orderDetailBean;
        OrderDetailBeanV7.OrderDetailData data = orderDetailBean.data;

        // An unpaid order shows its payment countdown on top.
        if (data.canPay == 1 && !TextUtils.isEmpty(data.countdownStr)) {
            statusLayout.setVisibility(View.VISIBLE);
            statusView.setText(data.countdownStr);
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        addressView.setOrderDetail(this, orderDetailBean);
        // formatOrderDetailProductList turns the order data into the rows the adapter shows.
        productRecyclerView.setAdapter(new OrderProductListAdapter(this, new CommonUtils().formatOrderDetailProductList(data)));
        orderView.setOrderDesc(orderDetailBean);

        paymentMethod.setText(data.paymentName);
        payTime.setText(data.payTime);
        // A bank transfer asks for the transfer slip; once uploaded its picture shows instead.
        if (data.uploadReceipt == 1) {
            if (TextUtils.isEmpty(data.receiptImage)) {
                uploadButton.setVisibility(View.VISIBLE);
                receiptImage.setVisibility(View.GONE);
            } else {
                uploadButton.setVisibility(View.GONE);
                receiptImage.setVisibility(View.VISIBLE);
                // The thumbnail address is the stored path plus _200x200.ashx, so "slip.jpg"
                // becomes "slip.jpg_200x200.ashx"; onViewPic opens the path without the suffix.
                Glide.with(this).load(data.receiptImage + "_200x200.ashx").into(receiptImage);
            }
        } else {
            uploadButton.setVisibility(View.GONE);
            receiptImage.setVisibility(View.GONE);
        }

        // The entry shows for one or more notes; a count of 0 hides it.
        deliveryNoteLayout.setVisibility(data.deliveryNoteCount > 0 ? View.VISIBLE : View.GONE);

        moneyProducts.setText(data.getMoneyProducts());
        // Discount, coupon, points, tax and surcharge rows hide themselves when zero or empty,
        // while the product, freight and order totals always show.
        setMoneyRow(R.id.promotionAmountLayout, R.id.promotionAmountTitle, R.id.promotionAmount, "Saved", data.promotionAmount);
        setMoneyRow(R.id.promotionFullAmountLayout, R.id.promotionFullAmountTitle, R.id.promotionFullAmount, "FullOffer", data.promotionFullAmount);
        setMoneyRow(R.id.moneyCouponLaytout, R.id.moneyCouponTitle, R.id.moneyCoupon, "coupon", data.moneyCoupon);
        setMoneyRow(R.id.moneyIntegralLayout, R.id.moneyIntegralTitle, R.id.moneyIntegral, "Integral", data.moneyIntegral);
        moneyFreight.setText(data.getMoneyFreightTotal());
        setMoneyRow(R.id.moneyTaxLayout, R.id.moneyTaxTitle, R.id.moneyTax, "saleTax", data.taxPrice);
        setMoneyRow(R.id.moneySurchargeLayout, R.id.moneySurchargeTitle, R.id.moneySurcharge, "TotalAdditionalFee", data.surcharge);
        moneyOrder.setText(data.getMoneyOrder());

        if (TextUtils.isEmpty(data.remark)) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remark.setText(data.remark);
        }

        // Each button follows its own flag of 1. The bar hides only when none of the three flags
        // is 1, so it is never shown empty.
        cancelButton.setVisibility(data.cancelOrder == 1 ? View.VISIBLE : View.GONE);
        payButton.setVisibility(data.canPay == 1 ? View.VISIBLE : View.GONE);
        buyAgainButton.setVisibility(data.hasBuyAgain == 1 ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(data.cancelOrder == 1 || data.canPay == 1 || data.hasBuyAgain == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A row of the amounts that shows only when its amount is set and not zero.
     */
    private void setMoneyRow(int layoutId, int titleId, int valueId, String titleFlag, String value) {
        // Worked cases: null or "" hides the row, "0.00" parses to 0 and hides it, and "5.50"
        // shows it. Text that is not a number, such as "-", keeps the row visible.
        boolean empty = TextUtils.isEmpty(value);
        if (!empty) {
            try {
                empty = Double.parseDouble(value) == 0;
            } catch (NumberFormatException e) {
                empty = false;
            }
        }
        // The title and value are set even when the row is hidden.
        findViewById(layoutId).setVisibility(empty ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(titleId)).setText(LanguageDaoUtils.getStrByFlag(this, titleFlag));
        ((TextView) findViewById(valueId)).setText(value);
    }

    @Override
    public void showLoadFailed() {
        // Only a message is shown; any earlier contents stay on screen.
        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "LoadFailed"));
    }

    @Override
    public void onOrderCancelled() {
        // Both a cancel and a slip upload end in the subclass's loadOrderDetail with the id this
        // screen was opened with.
        loadOrderDetail(orderId);
    }

    @Override
    public void hideProgress() {
        DiaLogUtils.dismissProgress();
    }

    @Override
    public void onUploadSuccess() {
        loadOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every action needs the loaded order, so taps before the first load do nothing.
        if (orderDetail == null) {
            return;
        }
        if (id == R.id.order_detail_btn_ok) {
            openPayment(orderDetail.data.getMoneyOrder(), orderDetail.data.orderId, orderDetail.data.orderNo);
        } else if (id == R.id.order_detail_btn_cance) {
            // The cancel starts only when the member confirms; the other dialog button does
            // nothing.
            AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag(this, "ConfirmCancelOrder"),
                    new AlertDialogUtils.ConfirmDialogListener() {
                        @Override
                        public void onClickButton(boolean isRegionPage, boolean isPositive) {
                            if (isPositive) {
                                presenter.cancelOrder(ABLEOrderDetailActivityV3.this, orderId);
                            }
                        }
                    });
        } else if (id == R.id.order_detail_buy_again) {
            // The presenter is constructed with no view; the follow-up handled on this screen is
            // the ActivityRefHolder event below.
            new OrderListPresenter(null).buyAgain(this, orderId);
        } else if (id == R.id.delivery_note_layout) {
            openDeliveryNote(orderId);
        } else if (id == R.id.order_detail_payment_date_button) {
            ChooseImgDialogUtils.showChooseImgDialog(this, ChooseImgDialogUtils.CHOOSE_IMG_CODE, this);
        } else if (id == R.id.order_detail_upload_pic) {
            ChooseImgDialogUtils.showChooseImgDialog(this, ChooseImgDialogUtils.VIEW_IMG_CODE, this);
        }
    }

    /**
     * Buy again put the order's products into the cart.
     */
    @Subscribe
    public void onEvent(ActivityRefHolder holder) {
        // This is an identity check, so only an event naming this exact activity opens the cart.
        if (this == holder.activity) {
            startToCart();
        }
    }

    /**
     * The pickup description of the address view opens as a web page.
     */
    @Subscribe
    public void onEvent(ActivityTextHolder event) {
        if (this == event.activity) {
            toLinkWeb(event.text, event.title);
        }
    }

    @Override
    public void onCamera() {
        // Without camera permission the request uses code 300, which onRequestPermissionsResult
        // answers by opening the camera.
        if (PermissionUtils.checkCamera(this)) {
            FileUtil.selectPicFromCamera(this);
        } else {
            PermissionUtils.requestCamera(this, 300);
        }
    }

    @Override
    public void onLocal() {
        // Picking a local image needs write storage permission; when it is already granted, the
        // picker opens at once.
        if (PermissionUtils.checkWriteExternalStorage(this)) {
            FileUtils.updateFile(this);
        } else {
            PermissionUtils.requestWriteExternalStorage(this);
        }
    }

    @Override
    public void onViewPic() {
        // Opens the full slip image, without the thumbnail suffix, as a one-element ImgPath array.
        Intent intent = new Intent(this, ZoomInImageActivity.class);
        intent.putExtra("ImgPath", new String[]{orderDetail.data.receiptImage});
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, including one with empty results, does nothing, so the
        // member must tap again.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == 300) {
            FileUtil.selectPicFromCamera(this);
        } else if (requestCode == 200) {
            // Code 200 reopens the gallery picker; any other code is ignored.
            FileUtils.updateFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result arriving before any order was loaded, uploads nothing.
        if (resultCode != RESULT_OK || orderDetail == null) {
            return;
        }
        File file = null;
        // Both request codes carry a content Uri in data, which FileUtils.getPath turns into a
        // file path.
        if (requestCode == FileUtils.REQUEST_CODE_PICK || requestCode == 39321) {
            String path = FileUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                // Images are compressed to JPEG within 560 by 960 before upload; the last flag is
                // false here and true for the camera file.
                file = FileSizeUtil.compressBitmapToFile(this, path, Bitmap.CompressFormat.JPEG, 560, 960, false);
            }
        } else if (requestCode == FileUtil.REQUEST_CODE_CAMERA && FileUtil.cameraFile != null && FileUtil.cameraFile.exists()) {
            // The camera result is read from FileUtil.cameraFile rather than from data, and is
            // used only if that file exists.
            file = FileSizeUtil.compressBitmapToFile(this, FileUtil.cameraFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 560, 960, true);
        }
        if (file != null) {
            // The slip is linked to the order by its order number, not its order id.
            presenter.uploadPicture(this, file, orderDetail.data.orderNo);
        }
    }
}
