/*
 * Shows a single-product promotion row with an image, name, attribute, quantity and a pair of
 * prices. It can also show a redemption banner with a total. The constructor sets the fields and
 * then calls initView once. Which price is shown normally and which is struck through depends on
 * whether totalAmount is positive.
 */
package com.elreto.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.number.NumberUtils;

public class ShopCartPromotionsSingleItemView extends FrameLayout {
    private TextView priceTipView;
    private TextView categoryView;
    private ImageView productImage;
    private TextView productNameView;
    private TextView propertyView;
    private TextView priceView;
    private TextView grayPriceView;
    private TextView quantityView;

    /**
     * Both fields keep their Java defaults unless the four-argument constructor sets them. The
     * defaults are false and 0.0, which give no banner and the normal price layout.
     */
    private boolean redeemed;
    private double totalAmount;

    private ExchangeProductListBean product;

    /**
     * This constructor alone does not inflate the layout. The other two constructors chain through
     * it and then call initView after setting their fields.
     */
    public ShopCartPromotionsSingleItemView(@NonNull Context context) {
        super(context);
        redeemed = false;
    }

    /**
     * With this constructor, redeemed stays false and totalAmount stays 0, so the banner is hidden
     * and the display price is paired with a struck-through gray price.
     */
    public ShopCartPromotionsSingleItemView(@NonNull Context context, ExchangeProductListBean product) {
        this(context);
        this.product = product;
        initView();
    }

    public ShopCartPromotionsSingleItemView(@NonNull Context context, ExchangeProductListBean product, boolean redeemed, double totalAmount) {
        this(context);
        this.product = product;
        this.redeemed = redeemed;
        this.totalAmount = totalAmount;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_promotions_single_item, this);
        priceTipView = view.findViewById(R.id.one_price_tv);
        categoryView = view.findViewById(R.id.category_tv);
        productImage = view.findViewById(R.id.iv);
        productNameView = view.findViewById(R.id.product_name);
        propertyView = view.findViewById(R.id.product_property);
        priceView = view.findViewById(R.id.show_price);
        grayPriceView = view.findViewById(R.id.gray_price);
        quantityView = view.findViewById(R.id.quantity);

        if (product != null) {
            if (redeemed) {
                priceTipView.setVisibility(View.VISIBLE);
                // The banner is the localized label followed by totalAmount formatted through
                // NumberUtils. This lookup uses the overload that takes no context.
                priceTipView.setText(LanguageDaoUtils.getStrByFlag("TheRedemptionGoods") + new NumberUtils().showPriceStr(totalAmount));
            } else {
                priceTipView.setVisibility(View.GONE);
            }
            categoryView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Single"));
            RequestOptions options = RequestOptions
                    .placeholderOf(R.drawable.loading_spinner)
                    .error(R.drawable.loading_spinner)
                    .centerCrop();
            // The image URL is used as given, with no size suffix. thumbnail(0.3f) first shows the
            // same image at 30% size while the full one loads.
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(product.image);
            builder.apply(options);
            builder.thumbnail(0.3f);
            builder.into(productImage);
            productNameView.setText(product.name);
            propertyView.setText(product.attribute);
            quantityView.setText("x" + product.quantity);
            // A positive total switches modes. For example, with totalAmount 12.5, the main price
            // shows the gray unit price for the total, struck through, and the gray view is
            // emptied. With 0, the main price is the show price and the gray view holds the
            // struck-through gray price.
            if (totalAmount > 0) {
                priceView.setText(product.getGrayUnitPriceStrForTotalPrice());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                grayPriceView.setText("");
            } else {
                priceView.setText(product.getShowUnitPriceStr());
                grayPriceView.setText(product.getGrayUnitPriceStr());
                grayPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
            }
        }
    }
}
