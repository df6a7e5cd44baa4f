/*
 * Shows one product of a suit, with an image, name, barcode, quantity and a display price. A
 * struck-through gray price appears only when it differs from the display price. Everything is
 * bound once from the product given to the constructor.
 */
package com.elreto.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.model.SuitDetailBean;

public class SuitProductChildView extends FrameLayout {
    private SuitDetailBean.SuitProductListBean product;

    private ImageView productImage;
    private TextView nameView;
    private TextView propertyView;
    private TextView priceView;
    private TextView grayPriceView;
    private TextView quantityView;

    /**
     * This constructor inflates nothing. Only the product constructor calls initView.
     */
    public SuitProductChildView(@NonNull Context context) {
        super(context);
    }

    public SuitProductChildView(@NonNull Context context, SuitDetailBean.SuitProductListBean product) {
        this(context);
        this.product = product;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_suit_product_child, this);
        productImage = view.findViewById(R.id.iv);
        nameView = view.findViewById(R.id.product_name);
        propertyView = view.findViewById(R.id.product_property);
        priceView = view.findViewById(R.id.show_price);
        grayPriceView = view.findViewById(R.id.gray_price);
        quantityView = view.findViewById(R.id.quantity);

        if (product != null) {
            RequestOptions options = RequestOptions
                    .placeholderOf(R.drawable.loading_spinner)
                    .error(R.drawable.loading_spinner)
                    .centerCrop();
            // The URL is the product image with "_400x400.ashx" appended. A 30%-size version is
            // shown while the full image loads.
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(product.productImage + "_" + 400 + "x" + 400 + ".ashx");
            builder.apply(options);
            builder.thumbnail(0.3f);
            builder.into(productImage);
            nameView.setText(product.productName);
            // The property line shows the barcode, not an attribute text.
            propertyView.setText(product.barcode);
            quantityView.setText("x" + product.quantity);
            priceView.setText(product.showPrice);
            // The gray price is hidden when it is empty or equals the show price, so "9.90"
            // against "9.90" is hidden. "12.00" against "9.90" is shown struck through.
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.isEmpty(product.grayPrice) || TextUtils.equals(product.grayPrice, product.showPrice)) {
                grayPriceView.setVisibility(View.INVISIBLE);
            } else {
                grayPriceView.setVisibility(View.VISIBLE);
                grayPriceView.setText(product.grayPrice);
                grayPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
            }
        }
    }
}
