/*
 * Shows one coupon's details from the CouponItems serializable extra. It displays an image scaled
 * to the screen width, the offer value, and rows for title, coupon number, validity period,
 * conditions and instructions. A use button, shown only when vpPosition is 0 and the coupon's
 * hasPos is 1, opens a QR-code confirm dialog for the coupon's barcode. Colors and the button
 * label come from app-wide settings and the language table and are applied after the item is
 * bound.
 */
package com.elreto.ui.main.fragment.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.UseCouponQrCodeUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.OrderTitleValueView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

public abstract class ABLECouponDescriptionActivity extends ABLENavigationActivity implements View.OnClickListener {

    private ImageView couponImage;

    private TextView currencyText;

    private TextView priceText;

    private LinearLayout detailLayout;

    private Button useButton;

    /**
     * Read from the intent in initView. onClick checks it again before showing the dialog.
     */
    private CouponV5Bean.CouponItems couponItem;

    /**
     * Tints the currency and value text with the app's button color and styles the use button to
     * match.
     */
    private void setIcon() {
        currencyText.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        priceText.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        useButton.setBackground(BgUtils.getSelectBg(this));
        useButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        useButton.setText(LanguageDaoUtils.getStrByFlag(this, "use"));
    }

    protected void initView() {
        String title = LanguageDaoUtils.getStrByFlag(this, "coupon")
                + LanguageDaoUtils.getStrByFlag(this, "Detail");
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),LanguageDaoUtils.getStrByFlag(this, title));
        couponImage = (ImageView) findViewById(R.id.coupon_iv);
        currencyText = findViewById(R.id.currency_tv);
        priceText = findViewById(R.id.price_tv);
        detailLayout = findViewById(R.id.detail_layout);

        useButton = findViewById(R.id.now_use);
        useButton.setOnClickListener(ABLECouponDescriptionActivity.this);

        Intent intent = getIntent();
        couponItem = (CouponV5Bean.CouponItems) intent.getSerializableExtra("CouponItems");
        // vpPosition defaults to 1 when the extra is absent, which hides the use button.
        int vpPosition = intent.getIntExtra("vpPosition", 1);

        // Only position 0 combined with hasPos 1 shows the button. onClick repeats the hasPos
        // check before acting.
        if (vpPosition == 0 && couponItem.hasPos == 1) {
            useButton.setVisibility(View.VISIBLE);
        } else {
            useButton.setVisibility(View.GONE);
        }
        if (couponItem != null) {
            bindCouponItems(couponItem);
        }
        setIcon();
        setLang();
    }

    @Override
    public void onClick(View v) {
        // A use click shows the QR-code confirm dialog for the coupon's barcode, but only when
        // hasPos is 1.
        if (v.getId() == R.id.now_use) {

            if (couponItem != null && couponItem.hasPos == 1) {
                UseCouponQrCodeUtils.getInstance().showConfirmDialog(ABLECouponDescriptionActivity.this, couponItem.barcode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_coupon_description);
        initView();
    }

    private void bindCouponItems(CouponV5Bean.CouponItems couponItems) {
        // With no image URL the image view is hidden entirely. Otherwise its height is set once
        // Glide reports success or failure.
        if (TextUtils.isEmpty(couponItems.imageurl)) {
            couponImage.setVisibility(View.GONE);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this).load(couponItems.imageurl);
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load collapses the image to zero height. Returning false lets Glide
                    // still run its own failure handling on the target.
                    LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    couponImage.setLayoutParams(containParams);
                    return false;
                }

                // The height keeps the image's aspect ratio at full screen width. A 1080-pixel
                // screen and an 800x400 drawable give 1080 * 400 / 800 = 540. Multiplying first
                // means the integer division loses less precision. Returning false lets Glide set
                // the drawable on the view itself.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //根據圖片，設置高度
                    LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.getSysWidth(ABLECouponDescriptionActivity.this) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
                    couponImage.setLayoutParams(containParams);
                    return false;
                }
            });
            builder.into(couponImage);
        }

        // Type "Coupon" shows the currency and then the amount. Any other type shows "off" and the
        // value with a percent sign; for example, offerValue 20 gives "off" and "20%".
        if (TextUtils.equals("Coupon", couponItems.type)) {
            currencyText.setText(couponItems.currency);
            priceText.setText(couponItems.offerValue);
        } else {
            currencyText.setText("off");
            priceText.setText(couponItems.offerValue + "%");
        }

        // Clears earlier rows so that binding again does not duplicate them.
        detailLayout.removeAllViews();
        OrderTitleValueView titleValueView = new OrderTitleValueView(this);
        titleValueView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(this, "Title"), couponItems.title);
        detailLayout.addView(titleValueView);

        OrderTitleValueView couponNoView = new OrderTitleValueView(this);
        couponNoView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(this, "CouponNo"), couponItems.barcode);
        detailLayout.addView(couponNoView);

        // Keeps only the part of each date before the first space and swaps dashes for slashes.
        // For example, a value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd.
        String[] splitBegin = couponItems.startDate.split(" ");
        String[] splibEnd = couponItems.endDate.split(" ");
        String startDate = splitBegin[0].replace("-", "/");
        String endDate = splibEnd[0].replace("-", "/");

        OrderTitleValueView dateRangeView = new OrderTitleValueView(this);
        // The start and end dates are joined into one validity row as start - end.
        dateRangeView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(this, "ValidPeriod"), startDate + " - " + endDate);
        detailLayout.addView(dateRangeView);

        OrderTitleValueView couponUseView = new OrderTitleValueView(this);
        couponUseView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(this, "ConditionsOfUse"), couponItems.conditionsOfUse);
        detailLayout.addView(couponUseView);

        OrderTitleValueView couponRemarkView = new OrderTitleValueView(this);
        couponRemarkView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(this, "InstructionsForUse"), couponItems.remark);
        detailLayout.addView(couponRemarkView);
    }
}
