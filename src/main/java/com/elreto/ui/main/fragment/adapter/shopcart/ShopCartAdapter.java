/*
 * Binds each row of a shopping-cart RecyclerView from a list of CartItem objects. The view type of
 * a row is its shopSales.getsalesType(); setLayoutId turns that type into a layout, and onBind
 * fills the views for it. The default branch handles regular products: image, name, properties,
 * purchase limit, price, the promotion header and nested promotion views, and a quantity stepper
 * with a typed-entry dialog. Package rows have a simpler stepper, and expired rows only display
 * data. The adapter changes no cart data except the local isSelect flag; user actions post
 * EventBus holder events that carry the hosting Activity, which is the context cast, and usually
 * the adapter position.
 */
package com.elreto.ui.main.fragment.adapter.shopcart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.event.ActivityFlagHolder;
import com.elreto.base.event.ActivityHolder;
import com.elreto.base.event.ActivityIndexHolder;
import com.elreto.base.event.CartPromotionHolder;
import com.elreto.base.event.CommonSalesHolder;
import com.elreto.base.event.ProductDetailActivityHolder;
import com.elreto.base.event.ProductPropertyHolder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.model.SufficeToGiftModel;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.dialog.AlertDialogUtils2;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.view.ProductItemView;
import com.elreto.base.view.ShopCartPromotionsChangeView;
import com.elreto.base.view.ShopCartPromotionsDialog;
import com.elreto.base.view.ShopCartPromotionsItemView;
import com.elreto.base.view.ShopCartPromotionsSingleItemView;
import com.elreto.base.view.ShopCartPromotionsSufficeToGiftItemView;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Implements View.OnClickListener so the adapter itself can handle the clear-expired button bound
 * in the expired-title rows.
 */
public class ShopCartAdapter extends CommonRecyclerAdapter<CommonShopCartData.CartItem> implements View.OnClickListener {
    /**
     * Ten dp turned into pixels once, in the constructor; used as the top padding of a product row
     * when the promotion header is shown or when the item has no promotions.
     */
    private int topPadding;
    /**
     * Passed through to ShopCartPromotionsDialog when the change-promotion view of a row is
     * tapped.
     */
    private ViewGroup parentView;

    /**
     * The context must be an Activity, because every click handler below casts it to Activity when
     * it builds an event or a dialog.
     */
    public ShopCartAdapter(Context context, List<CommonShopCartData.CartItem> shopItem, ViewGroup parentView) {
        super(context, shopItem);
        this.parentView = parentView;
        topPadding = ABLEStaticUtils.dp2px(context, 10);
    }

    /**
     * The row type comes straight from the item's shopSales, so every item in mDatas needs a
     * non-null shopSales for this method and for onBind.
     */
    @Override
    public int getItemViewType(int position) {
        LogUtil.verbose("m_tag_123456-" + ShopCartAdapter.class.getSimpleName(), "适配器---" + 11 + ":" + mDatas.get(position).shopSales.getsalesType());
        return mDatas.get(position).shopSales.getsalesType();
    }

    @Override
    public void onClick(View view) {

        // Only the clear-expired button uses this adapter as its listener. The event carries just
        // the Activity, with no item or position, so whoever receives it decides which items to
        // remove.
        if (view.getId() == R.id.delect_all_invalid_product) {
            // 删除所有失效商品
            EventBus.getDefault().post(new ActivityHolder((Activity) context));
        }
    }

    @Override
    public int setLayoutId(int i) {
        // Four known sales types get their own layouts. Any other value, including the regular
        // product type, falls through to the standard product layout, and this matches the default
        // branch of onBind.
        switch (i) {
            case ShopCartV5Bean.INVALID_SALES_TITLE:
                return R.layout.item_shopcart_recycle_view_invalid_title;
            case ShopCartV5Bean.INVALID_SALES_TYPE:
                return R.layout.item_shopcart_recycle_view_invalid;
            case ShopCartV5Bean.SALES_PACKAGE_TYPE:
                return R.layout.item_shopcart_recycle_view_package;
            case ShopCartV5Bean.INVALID_SALES_PACKAGE_TYPE:
                return R.layout.item_shopcart_recycle_view_package_invalid;
        }
        return R.layout.item_shopcart_recycle_view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(final Holder holder, final int position, final CommonShopCartData.CartItem item) {
        // Java picks a case label no matter where default sits in the source. The default branch
        // comes first and ends with the break before the expired-title case, so it never falls
        // into that case.
        switch (holder.getItemViewType()) {
            // 商品
            default:
                // The views of a regular product row are looked up once here and captured as
                // finals by the click handlers further down.
                View itemGroupView = holder.getView(R.id.item_group_view);
                final SmoothCheckBox cart_box = (SmoothCheckBox) holder.getView(R.id.cart_box);
                View viewNoPurchaseMargin = holder.getView(R.id.view_no_purchase_margin);
                final TextView cart_product_property = (TextView) holder.getView(R.id.cart_product_property);
                TextView cart_product_purchase = (TextView) holder.getView(R.id.cart_product_purchase);
                final ImageButton btn_minus = (ImageButton) holder.getView(R.id.cart_btn_minus);
                final ImageButton btn_plus = (ImageButton) holder.getView(R.id.cart_btn_plus);
                final TextView num_tv = (TextView) holder.getView(R.id.cart_num_tv);
                LinearLayout promotionsTopViewLayout = (LinearLayout) holder.getView(R.id.promotions_top_view_layout);
                TextView top_view_category_tv = (TextView) holder.getView(R.id.top_view_category_tv);
                TextView top_view_tv = (TextView) holder.getView(R.id.top_view_tv);
                TextView topViewRightTv = (TextView) holder.getView(R.id.top_view_right_tv);
                View topViewRightLayout = holder.getView(R.id.top_view_right_layout);
                LinearLayout promotionsLayout = (LinearLayout) holder.getView(R.id.promotions_layout);
                View productLine1View = holder.getView(R.id.product_line1);

                // setCheckedNoListener is used whenever the adapter sets the box itself: here, and
                // in the quantity handlers that select the item. Toggles made by the user reach
                // the listener that is attached after the promotion section.
                cart_box.setCheckedNoListener(item.shopSales.isSelect == 1);
                // A spinner drawable is shown while the image loads and also if the load fails;
                // centerCrop fills the square image view.
                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner).error(R.drawable.loading_spinner)
                        .centerCrop();
                final ImageView imageView = (ImageView) holder.getView(R.id.cart_product_image);
                // Two Glide requests come from the same imgPath with different size suffixes. The
                // small one is attached as the thumbnail of the large one, so it shows first. For
                // example, the imgPath p/1 loads p/1_400x400.ashx and uses p/1_40x40.ashx as the
                // placeholder image.
                RequestBuilder<Drawable> fullRequestProduct = Glide.with(context).load(item.shopSales.imgPath + "_400x400.ashx");
                fullRequestProduct.apply(requestOptions);
                RequestBuilder<Drawable> thumbnailRequestProduct = Glide.with(context).load(item.shopSales.imgPath + "_40x40.ashx");
                fullRequestProduct.thumbnail(thumbnailRequestProduct);
                fullRequestProduct.into(imageView);


                holder.setText(R.id.cart_product_name, item.shopSales.productName);
                // The property line is shown only when salesPropertys has text. The purchase-limit
                // block below may set its visibility again.
                if (!TextUtils.isEmpty(item.shopSales.salesPropertys)) {
                    cart_product_property.setVisibility(View.VISIBLE);
                    holder.setText(R.id.cart_product_property, item.shopSales.salesPropertys);
                } else {
                    cart_product_property.setVisibility(View.GONE);
                }

                // There are three layouts for the purchase-limit text. With no limit text, it is
                // hidden and the spacer view is shown. With a limit but no properties, the
                // property line is hidden and the limit text gets a fixed 30 dp height, so it
                // takes the property line's place. With both, the spacer is hidden and the limit
                // text wraps its content.
                if (TextUtils.isEmpty(item.shopSales.quantityPurchaseStr)) {
                    cart_product_purchase.setVisibility(View.GONE);
                    viewNoPurchaseMargin.setVisibility(View.VISIBLE);
                } else {
                    cart_product_purchase.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.shopSales.salesPropertys)) {
                        cart_product_property.setVisibility(View.GONE);
                        cart_product_purchase.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(context, 30)));
                    } else {
                        cart_product_property.setVisibility(View.VISIBLE);
                        viewNoPurchaseMargin.setVisibility(View.GONE);
                        cart_product_purchase.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    holder.setText(R.id.cart_product_purchase, item.shopSales.quantityPurchaseStr);
                }
                // The price string is built by the item itself through getUnitPriceStr.
                holder.setText(R.id.cart_show_price, item.getUnitPriceStr());

                // Items with promotions show a header when the promotion has started, and nested
                // promotion views when any of the five has checks is true. Items without
                // promotions take the else branch at the end of this block.
                if (item.hasPromotions()) {
                    // A started promotion shows its header instead of the divider line, and the
                    // row gets topPadding so the header has room above the product.
                    if (item.promotions.isStart) {
                        promotionsTopViewLayout.setVisibility(View.VISIBLE);
                        productLine1View.setVisibility(View.GONE);
                        top_view_category_tv.setText(item.promotions.getCategoryStr());

                        // The category is lower-cased first, so Gift, GIFT and gift all blank the
                        // guiding text. Any other category shows getGuiding(). The category must
                        // be non-null here.
                        if (TextUtils.equals(item.promotions.category.toLowerCase(), "gift")) {
                            top_view_tv.setText("");
                        } else {
                            top_view_tv.setText(item.promotions.getGuiding());
                        }

                        itemGroupView.setPadding(0, topPadding, 0, 0);

                        String topRightTitle = item.promotions.getTopRightTitle();
                        // The right-hand title appears only when it has text and getMatch() is
                        // true. Otherwise the whole right layout is hidden.
                        if (!TextUtils.isEmpty(topRightTitle) && item.promotions.getMatch()) {
                            topViewRightLayout.setVisibility(View.VISIBLE);
                            topViewRightTv.setText(topRightTitle);
                        } else {
                            topViewRightLayout.setVisibility(View.GONE);
                        }

                        // getMatch() is checked again when the header is tapped, not at bind time,
                        // so a tap posts CartPromotionHolder only if the promotion still matches
                        // then.
                        promotionsTopViewLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (item.promotions.getMatch()) {
                                    EventBus.getDefault().post(new CartPromotionHolder(item.promotions, (Activity) context));
                                }
                            }
                        });
                    } else {
                        // A promotion that has not started shows the divider instead of the
                        // header, and the row gets no top padding.
                        promotionsTopViewLayout.setVisibility(View.GONE);
                        productLine1View.setVisibility(View.VISIBLE);
                        itemGroupView.setPadding(0, 0, 0, 0);
                    }

                    ShopCartPromotionsItem promotions = item.promotions;
                    // The nested container is shown when the item has other promotions, gifts,
                    // selected exchange products, suffice-to-gift items or suffice-to-exchange
                    // items. Each section below then adds its own views.
                    if (promotions.hasOtherPromotions() || promotions.hasGift() || promotions.hasSelectedProduct() || promotions.hasSufficeToGift() || promotions.hasSufficeToExchange()) {
                        promotionsLayout.setVisibility(View.VISIBLE);

                        // Holders are recycled, so views added by an earlier bind must be removed
                        // first or they would pile up in the container.
                        promotionsLayout.removeAllViews();

                        if (promotions.hasOtherPromotions()) {
                            // Shown only when other promotions exist. Tapping it opens
                            // ShopCartPromotionsDialog over parentView for this item.
                            ShopCartPromotionsChangeView shopCartPromotionsChangeView = new ShopCartPromotionsChangeView(context, promotions);
                            promotionsLayout.addView(shopCartPromotionsChangeView);
                            shopCartPromotionsChangeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShopCartPromotionsDialog((Activity) context, parentView, item).show();
                                }
                            });
                        }

                        // 赠品
                        if (promotions.hasGift()) {
                            // Only gifts marked isChecked get a view. isFirst is true just for the
                            // first checked gift, and i is the index into giftProductList rather
                            // than a count of views. For example, gifts [unchecked, checked,
                            // checked] give views for i=1 with isFirst true and i=2 with isFirst
                            // false. The last argument is true when givingType equals optional in
                            // any letter case.
                            boolean isFirst = true;
                            for (int i = 0; i < promotions.product.gifts.giftProductList.size(); i++) {
                                if (promotions.product.gifts.giftProductList.get(i).isChecked) {
                                    ShopCartPromotions.Gift gift = promotions.product.gifts;
                                    ShopCartPromotionsItemView shopCartPromotionsItemView = new ShopCartPromotionsItemView(context,
                                            promotions.promotionId,
                                            promotions.product.productId,
                                            gift,
                                            i,
                                            isFirst,
                                            TextUtils.equals("optional", gift.givingType.toLowerCase()));

                                    promotionsLayout.addView(shopCartPromotionsItemView);
                                    isFirst = false;
                                }
                            }
                        }

                        // 换购
                        if (promotions.isEnd) {
                            if (promotions.hasSelectedProduct()) {
                                switch (promotions.exchange.pricing.toLowerCase()) {
                                    case "fixed":

                                        ShopCartPromotionsSingleItemView shopCartPromotionsSingleItemView;
                                        boolean isFirst = true;
                                        // As with gifts, only checked products get a view, and
                                        // only the first of them gets isFirst true.
                                        for (int i = 0; i < promotions.exchange.exchangeProductList.size(); i++) {
                                            if (promotions.exchange.exchangeProductList.get(i).isChecked) {
                                                shopCartPromotionsSingleItemView = new ShopCartPromotionsSingleItemView(context,
                                                        promotions.exchange.exchangeProductList.get(i),
                                                        isFirst,
                                                        promotions.exchange.getExchangeAmounts());

                                                promotionsLayout.addView(shopCartPromotionsSingleItemView);
                                                isFirst = false;
                                            }
                                        }

                                        break;
                                    case "each":

                                        // Each checked product gets its own view with no first-row
                                        // flag and no shared amount.
                                        for (int i = 0; i < promotions.exchange.exchangeProductList.size(); i++) {
                                            if (promotions.exchange.exchangeProductList.get(i).isChecked) {
                                                ShopCartPromotionsSingleItemView shopCartPromotionsItemView = new ShopCartPromotionsSingleItemView(context, promotions.exchange.exchangeProductList.get(i));
                                                promotionsLayout.addView(shopCartPromotionsItemView);
                                            }
                                        }

                                        break;
                                }
                            }
                        }

                        //满赠
                        if (promotions.isEnd) {
                            if (promotions.hasSufficeToGift()) {
                                boolean isFirst = true;
                                for (int i = 0; i < promotions.giftProductList.size(); i++) {
                                    if (promotions.giftProductList.get(i).isChecked) {
                                        SufficeToGiftModel sufficeToGiftModel = new SufficeToGiftModel(promotions.mode,
                                                promotions.pricing,
                                                promotions.givingType,
                                                promotions.getOptionalQuantity(),
                                                promotions.exchangeAmount,
                                                promotions.exchangePoints,
                                                promotions.giftProductList);
                                        ShopCartPromotionsSufficeToGiftItemView shopCartPromotionsSufficeToGiftItemView = new ShopCartPromotionsSufficeToGiftItemView(context, promotions.promotionId, sufficeToGiftModel, i, isFirst);
                                        promotionsLayout.addView(shopCartPromotionsSufficeToGiftItemView);
                                        isFirst = false;
                                    }
                                }
                            }
                        }

                        // 满换
                        if (promotions.isEnd) {
                            if (promotions.hasSufficeToExchange()){
                                switch (promotions.pricing.toLowerCase()) {
                                    case "fixed":

                                        ShopCartPromotionsSingleItemView shopCartPromotionsSingleItemView;
                                        boolean isFirst = true;
                                        for (int i = 0; i < promotions.exchangeProductList.size(); i++) {
                                            if (promotions.exchangeProductList.get(i).isChecked) {
                                                shopCartPromotionsSingleItemView = new ShopCartPromotionsSingleItemView(context,
                                                        promotions.exchangeProductList.get(i),
                                                        isFirst,
                                                        promotions.getExchangeAmounts());

                                                promotionsLayout.addView(shopCartPromotionsSingleItemView);
                                                isFirst = false;
                                            }
                                        }

                                        break;
                                    case "each":

                                        for (int i = 0; i < promotions.exchangeProductList.size(); i++) {
                                            if (promotions.exchangeProductList.get(i).isChecked) {
                                                ShopCartPromotionsSingleItemView shopCartPromotionsItemView = new ShopCartPromotionsSingleItemView(context, promotions.exchangeProductList.get(i));
                                                promotionsLayout.addView(shopCartPromotionsItemView);
                                            }
                                        }

                                        break;
                                }
                            }
                        }

                    } else {
                        // None of the five checks held, so the nested container is hidden and its
                        // old children stay in place, unseen.
                        promotionsLayout.setVisibility(View.GONE);
                    }

                } else {
                    // With no promotions, the header, nested container and divider are all hidden,
                    // but topPadding is still applied, as for a started promotion.
                    promotionsTopViewLayout.setVisibility(View.GONE);
                    itemGroupView.setPadding(0, topPadding, 0, 0);
                    promotionsLayout.setVisibility(View.GONE);
                    productLine1View.setVisibility(View.GONE);
                }

                // A user toggle posts the new checked state with the bound position. The receiver
                // updates the selection; this listener does not change item.shopSales.isSelect.
                SmoothCheckBox.OnCheckedChangeListener onCheckedChangeListener = new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        EventBus.getDefault().post(new ActivityFlagHolder((Activity) context, position, isChecked));
                    }
                };

                cart_box.setOnCheckedChangeListener(onCheckedChangeListener);

                // The minus icon is drawn in its pressed state when the quantity is 1 or less and
                // in its normal state above 1. The same pair of drawables marks the limit state in
                // every stepper below.
                num_tv.setText(item.shopSales.getQuantity() + "");
                if (item.shopSales.getQuantity() > 1) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(btn_minus);
                } else {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_press);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(btn_minus);
                }

                // 仅在设置了最小购买数量时才限制最大数量
                int maxNum = -1;
                if (item.shopSales.quantityMin > 0) {
                    maxNum = item.shopSales.quantityMax;
                }
                if (maxNum > 0 && item.shopSales.getQuantity() >= maxNum) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_press);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(btn_plus);
                } else {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_normal);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(btn_plus);
                }

                // Tapping the number opens an input dialog. Input that does not parse leaves pcs
                // at 0, and it is ignored just like any value of zero or below. Above the enforced
                // maximum, a toast shows quantityPurchaseStr and no event is posted. For example,
                // with quantityMin 1 and quantityMax 5, entering 7 gives the toast, while 5
                // updates the text, draws plus as pressed and posts 5.
                num_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialogUtils2().showInputDialog((Activity) context, new AlertDialogUtils2.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isCancelBtn, boolean isPositiveBtn, String msg) {
                                if (isPositiveBtn) {
                                    int pcs = 0;
                                    try {
                                        pcs = Integer.parseInt(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (pcs > 0) {

                                        int maxNum = -1;
                                        if (item.shopSales.quantityMin > 0) {
                                            maxNum = item.shopSales.quantityMax;
                                        }
                                        if (maxNum > 0 && pcs > maxNum) {
                                            ABLEToastUtils.showToast(context, item.shopSales.quantityPurchaseStr);
                                        } else {
                                            // Reaching exactly the maximum draws plus as pressed.
                                            // No branch here switches plus back to its normal
                                            // state.
                                            if (maxNum > 0 && (pcs == maxNum)) {
                                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_press);
                                                requestBuilder.thumbnail(0.3f);
                                                requestBuilder.into(btn_plus);
                                            }

                                            // A changed quantity always selects the item, both
                                            // locally and on the checkbox, before
                                            // ActivityIndexHolder reports the new count for this
                                            // position.
                                            num_tv.setText("" + pcs);
                                            item.shopSales.isSelect = 1;
                                            cart_box.setCheckedNoListener(true);
                                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, pcs));

                                            // Two or more means the quantity can go down again, so
                                            // the minus icon is drawn in its normal state.
                                            if (pcs >= 2) {
                                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                                                requestBuilder.thumbnail(0.3f);
                                                requestBuilder.into(btn_minus);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });

                // 减
                btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(num_tv.getText().toString());

                        int maxNum = -1;
                        if (item.shopSales.quantityMin > 0) {
                            maxNum = item.shopSales.quantityMax;
                        }
                        if (num > 1) {
                            int index;
                            if (maxNum > 0 && (num - 1) > maxNum) {
                                index = maxNum;
                            } else {
                                index = (num - 1);
                            }

                            num_tv.setText("" + index);
                            item.shopSales.isSelect = 1;
                            cart_box.setCheckedNoListener(true);

                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, index));

                            // Reaching 1 draws minus as pressed, and dropping under the maximum
                            // draws plus as normal again.
                            if (index == 1) {
                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_press);
                                requestBuilder.thumbnail(0.3f);
                                requestBuilder.into(btn_minus);
                            }

                            if (maxNum > 0 && index < maxNum) {
                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_normal);
                                requestBuilder.thumbnail(0.3f);
                                requestBuilder.into(btn_plus);
                            }
                        }
                    }
                });


                // 加
                btn_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = Integer.parseInt("" + num_tv.getText().toString());

                        LogUtil.error("m_tag_number", "增加数量为:" + index);
                        LogUtil.error("m_tag_number", "最大购买数量为:" + item.shopSales.inventory);
                        LogUtil.error("m_tag_number", "两个数最小数为:" + min(item.shopSales.inventory, item.shopSales.quantityMax));

                        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(context);
                        LogUtil.error("m_tag_number", "返回canbuyzero为:" + GsonUtil.obj2Json(logoBeanV5));

                        // Without a positive quantityMax the cap is inventory. For example,
                        // inventory 5 and text 4 give next 5, which reaches the cap, so 5 is shown
                        // and plus is drawn pressed; text 3 simply shows 4. Unlike the minus and
                        // input handlers, this branch uses quantityMax whenever it is positive,
                        // whatever quantityMin is.
                        if (logoBeanV5.data.canbuyzero == 0) {
                            if (item.shopSales.quantityMax <= 0) {
                                int next = index + 1;
                                if (next >= item.shopSales.inventory) {
                                    num_tv.setText(String.valueOf(item.shopSales.inventory));
                                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_press);
                                    requestBuilder.thumbnail(0.3f);
                                    requestBuilder.into(btn_plus);
                                } else {
                                    num_tv.setText("" + next);
                                }
                            } else {
                                // With a positive quantityMax, the cap is the smaller of inventory
                                // and quantityMax. For example, inventory 10, quantityMax 3 and
                                // text 3 give next 4, which is over 3, so 3 stays.
                                int next = index + 1;
                                if (next > min(item.shopSales.inventory, item.shopSales.quantityMax)) {
                                    num_tv.setText(String.valueOf(min(item.shopSales.inventory, item.shopSales.quantityMax)));
                                } else {
                                    num_tv.setText("" + next);
                                }
                            }
                            item.shopSales.isSelect = 1;
                            cart_box.setCheckedNoListener(true);
                            // The posted count is read back from num_tv after the cap, so it
                            // equals what is displayed even when the count did not change.
                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, Integer.parseInt(num_tv.getText().toString())));
                        } else {
                            num_tv.setText("" + (index + 1));
                            item.shopSales.isSelect = 1;
                            cart_box.setCheckedNoListener(true);
                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, index + 1));

                            // Going from 1 to 2 draws minus as normal again. The capped branch
                            // above leaves the minus icon as it was.
                            if (index == 1) {
                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                                requestBuilder.thumbnail(0.3f);
                                requestBuilder.into(btn_minus);
                            }
                        }
                    }
                });
                    // Tapping the row first stores the shown image in the local cache under
                    // eshopProductId, then posts a request to open the product detail, with 0 as
                    // the second field of ProductDetailBody.
                    holder.getView(R.id.item_shapcart_parent_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageCacheUtils.setBitmapToLocal(context, imageView, item.shopSales.eshopProductId);
                            EventBus.getDefault().post(new ProductDetailActivityHolder((Activity) context, new ProductDetailBody(item.shopSales.eshopProductId, 0)));

                            LogUtil.error("m_tag_123456-" + ShopCartAdapter.class.getSimpleName(), "进入详情商品ID为:" + item.shopSales.eshopProductId);
                        }
                    });
                    // A long press offers two localized choices, favorites and delete. The tapped
                    // index, 0 or 1, is posted as which, so the order of the array defines the
                    // action. Returning true consumes the long press.
                    holder.getView(R.id.item_shapcart_parent_layout).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            String[] contextStr = new String[]{LanguageDaoUtils.getStrByFlag(context, "AddToFavorites"), LanguageDaoUtils.getStrByFlag(context, "delete")};

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setItems(contextStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new CommonSalesHolder((Activity) context, which, item.shopSales));
                                }
                            });
                            builder.create().show();
                            return true;
                        }
                    });

                    // Tapping the property line posts both product ids, the image path and the
                    // position so the receiver can offer other property choices.
                    holder.getView(R.id.cart_product_property).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ProductPropertyHolder((Activity) context, item.shopSales.posProductId, item.shopSales.eshopProductId, item.shopSales.imgPath, position));
                        }
                    });
                    break;

                // 失效商品标题
                case ShopCartV5Bean.INVALID_SALES_TITLE:
                    holder.setText(R.id.invalid_product_total_num, item.shopSales.invalidTotalNumStr);
                    TextView delect_all_invalid_product = (TextView) holder.getView(R.id.delect_all_invalid_product);
                    delect_all_invalid_product.setText(LanguageDaoUtils.getStrByFlag(context, "ClearTheFailureOfGoods") + LanguageDaoUtils.getStrByFlag(context, "ExpiredGoods"));
                    delect_all_invalid_product.setOnClickListener(this);
                    break;

                // 失效商品
                case ShopCartV5Bean.INVALID_SALES_TYPE:
                    View bottom_view = holder.getView(R.id.bottom_view);
                    if (position == mDatas.size() - 1) {
                        bottom_view.setVisibility(View.VISIBLE);
                    } else {
                        bottom_view.setVisibility(View.GONE);
                    }
                    // requestOptions, fullRequestProduct and thumbnailRequestProduct are declared
                    // in the default branch. The switch body is one scope, so they are only
                    // assigned here, and each is assigned before it is used. The same two-size
                    // image loading is then done into the expired product's image view.
                    requestOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner).error(R.drawable.loading_spinner)
                            .centerCrop();
                    final ImageView imageView2 = (ImageView) holder.getView(R.id.invalid_product_image);
                    fullRequestProduct = Glide.with(context).load(item.shopSales.imgPath + "_400x400.ashx");
                    fullRequestProduct.apply(requestOptions);
                    thumbnailRequestProduct = Glide.with(context).load(item.shopSales.imgPath + "_40x40.ashx");
                    fullRequestProduct.thumbnail(thumbnailRequestProduct);
                    fullRequestProduct.into(imageView2);

                    // Expired rows only display a label, the name, the properties and the reason;
                    // no listeners are attached.
                    holder.setText(R.id.invalid_tab, LanguageDaoUtils.getStrByFlag(context, "Expired"));
                    holder.setText(R.id.invalid_product_name, item.shopSales.productName);
                    holder.setText(R.id.invalid_product_property, item.shopSales.salesPropertys);
                    holder.setText(R.id.invalid_product_reason, item.shopSales.invalidReason);
                    break;

                // 套餐
                case ShopCartV5Bean.SALES_PACKAGE_TYPE:

                    TextView top_view_category_tv2 = (TextView) holder.getView(R.id.top_view_category_tv);
                    final SmoothCheckBox cart_box2 = (SmoothCheckBox) holder.getView(R.id.cart_box);
                    LinearLayout package_layout = (LinearLayout) holder.getView(R.id.package_layout);
                    final ImageButton btn_minus2 = (ImageButton) holder.getView(R.id.btn_minus);
                    final ImageButton btn_plus2 = (ImageButton) holder.getView(R.id.btn_plus);
                    final TextView num_tv2 = (TextView) holder.getView(R.id.num_tv);

                    cart_box2.setCheckedNoListener(item.shopSales.isSelect == 1);
                    top_view_category_tv2.setText(item.promotions.getCategoryStr());
                    package_layout.removeAllViews();
                    if (item.promotions.products != null && item.promotions.products.size() > 0) {
                        for (int i = 0; i < item.promotions.products.size(); i++) {
                            ProductItemView productItemView = new ProductItemView(context, item, i);
                            package_layout.addView(productItemView);
                        }
                    }
                    // The price text has two lines joined by a carriage return and line feed: the
                    // discount with its currency symbol, then the package total price.
                    holder.setText(R.id.package_price, LanguageDaoUtils.getStrByFlag("Less") + item.promotions.getDiscountWithCurrencySymbol() + "\r\n" + LanguageDaoUtils.getStrByFlag(context, "PackagePrice") + "：" + item.promotions.getPackageTotalPrice());
                    num_tv2.setText("" + item.promotions.packetQty);

                    // The minus icon state is taken from shopSales.getQuantity(), while the number
                    // shown comes from packetQty.
                    if (item.shopSales.getQuantity() > 1) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                        requestBuilder.thumbnail(0.3f);
                        requestBuilder.into(btn_minus2);
                    } else {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_press);
                        requestBuilder.thumbnail(0.3f);
                        requestBuilder.into(btn_minus2);
                    }
                    // The plus icon is always normal here, since package rows enforce no maximum.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_plus_normal);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(btn_plus2);

                    // Posts the same selection event as a product row, with the bound position.
                    cart_box2.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                            EventBus.getDefault().post(new ActivityFlagHolder((Activity) context, position, isChecked));
                        }
                    });


                    // 减
                    btn_minus2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int num = Integer.parseInt(num_tv2.getText().toString());
                            if (num > 1) {
                                num_tv2.setText("" + (num - 1));
                                item.shopSales.isSelect = 1;
                                cart_box2.setCheckedNoListener(true);

                                int index = (num - 1);
                                EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, index));

                                if (index == 1) {
                                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_press);
                                    requestBuilder.thumbnail(0.3f);
                                    requestBuilder.into(btn_minus2);
                                }
                            }
                        }
                    });


                    // 加
                    btn_plus2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = Integer.parseInt("" + num_tv2.getText().toString());
                            num_tv2.setText("" + (index + 1));
                            item.shopSales.isSelect = 1;
                            cart_box2.setCheckedNoListener(true);
                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, index + 1));

                            if (index + 1 == 2) {
                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                                requestBuilder.thumbnail(0.3f);
                                requestBuilder.into(btn_minus2);
                            }
                        }
                    });

                    // Parsed values of zero or less, or input that does not parse, are ignored.
                    // The raw input is shown while the parsed value is posted, so typing 05 shows
                    // 05 and posts 5.
                    num_tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialogUtils2().showInputDialog((Activity) context, new AlertDialogUtils2.ConfirmDialogListener() {
                                @Override
                                public void onClickButton(boolean isCancelBtn, boolean isPositiveBtn, String msg) {
                                    if (isPositiveBtn) {
                                        int pcs = 0;
                                        try {
                                            pcs = Integer.parseInt(msg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (pcs > 0) {
                                            num_tv2.setText(msg);
                                            item.shopSales.isSelect = 1;
                                            cart_box2.setCheckedNoListener(true);
                                            EventBus.getDefault().post(new ActivityIndexHolder((Activity) context, position, pcs));

                                            if (pcs >= 2) {
                                                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.detail_sku_sn_minus_normal);
                                                requestBuilder.thumbnail(0.3f);
                                                requestBuilder.into(btn_minus2);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });

                    break;

                // 失效套餐
                case ShopCartV5Bean.INVALID_SALES_PACKAGE_TYPE:
                    bottom_view = holder.getView(R.id.bottom_view);
                    if (position == mDatas.size() - 1) {
                        bottom_view.setVisibility(View.VISIBLE);
                    } else {
                        bottom_view.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.invalid_tab, LanguageDaoUtils.getStrByFlag(context, "Expired"));
                    holder.setText(R.id.invalid_product_reason, item.shopSales.invalidReason);
                    // The category label comes from shopSales here, not from promotions as in
                    // active package rows.
                    holder.setText(R.id.invalid_top_view_category_tv, item.shopSales.getCategory());

                    LinearLayout invalid_package_layout = (LinearLayout) holder.getView(R.id.invalid_package_layout);
                    invalid_package_layout.removeAllViews();

                    // The number of product views follows packageProductDto, and each
                    // ProductItemView gets the item and its index.
                    if (item.shopSales.packageProductDto != null && item.shopSales.packageProductDto.size() > 0) {
                        for (int i = 0; i < item.shopSales.packageProductDto.size(); i++) {
                            ProductItemView productItemView = new ProductItemView(context, item, i);
                            invalid_package_layout.addView(productItemView);
                        }
                    }
                    break;

            }
        }

        /**
         * Returns the smaller of the two values, or a when they are equal. The plus handler uses
         * it to cap the quantity at both inventory and quantityMax.
         */
        public static int min ( int a, int b){
            if (a > b) {
                return b;
            } else {
                return a;
            }
        }

    }
