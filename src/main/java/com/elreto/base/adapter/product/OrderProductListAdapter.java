/*
 * Renders the product rows of an order, choosing a layout for each row from the item's
 * getProductType. Promotion header rows show the category, an optional title and a discount label.
 * Selected promotion rows show quantity and price with a conditional struck-through original
 * price, and gift rows show a gift string. Expired-group headers offer a button that posts
 * ClearInvalidGoodsEvent on the EventBus, leaving the removal to the subscriber. All other types
 * fall to a plain product card, where invalid products get a darker background and a reason text.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.event.ClearInvalidGoodsEvent;
import com.elreto.base.model.member.ProductForOrder;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OrderProductListAdapter extends CommonRecyclerAdapter<ProductForOrder> {
    public OrderProductListAdapter(Context context, List<ProductForOrder> list) {
        super(context,list);
    }

    @Override
    public int setLayoutId(int viewType) {
        // Each listed ProductForOrder type has its own layout. Any other type uses the
        // confirm-order card that onBind's default branch fills.
        switch (viewType){
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_FIRST://诸如满减、满赠等优惠活动中的商品
                return R.layout.item_product_rv_order_prouct_promotions_first;
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_END:
                return R.layout.item_product_rv_order_product_promotions_end;
            case ProductForOrder.PRODUCT_MID_IN_SALES_AND_INVALID://活动和失效
                return R.layout.item_product_rv_order_product_mid_in_sales_and_invalid;
            case ProductForOrder.PRODUCT_IN_INVALID_END:
                return R.layout.item_product_rv_order_product_in_invalid_end;
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED:
                return R.layout.item_product_rv_order_product_promotions_sales_selected;
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF:
                return R.layout.item_product_rv_order_product_promotions_sales_selected_gif;
            default:
                return R.layout.item_product_rv_order_product_in_confirm_order;
        }
    }

    @Override
    public int itemViewType(int position) {
        // The view type is the item's product type, so setLayoutId and onBind switch on the same
        // values.
        return mDatas.get(position).getProductType();
    }


    @Override
    public void onBind(Holder holder, int position, ProductForOrder productForOrder) {
        // Switches on the holder's view type, which itemViewType took from
        // productForOrder.getProductType().
        switch (holder.getItemViewType()){
            case ProductForOrder.PRODUCT_MID_IN_SALES_AND_INVALID:
                holder.setText(R.id.invalid_tv , LanguageDaoUtils.getStrByFlag(context,"ExpiredGoods"));
                TextView delect_invalid_tv = holder.getView(R.id.delect_invalid_tv);
                // The expired header at position 0 gets no clear button. Elsewhere the button is
                // shown and posts ClearInvalidGoodsEvent.
                if(position == 0){
                    delect_invalid_tv.setVisibility(View.GONE);
                }else{
                    delect_invalid_tv.setVisibility(View.VISIBLE);
                    delect_invalid_tv.setText(LanguageDaoUtils.getStrByFlag(context, "ClearTheFailureOfGoods"));
                    delect_invalid_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ClearInvalidGoodsEvent());
                        }
                    });
                }
            break;
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_FIRST:
                holder.setText(R.id.promotions_category_tv , productForOrder.getCategoryStr());
                if(!TextUtils.isEmpty(productForOrder.title)){
                    holder.getView(R.id.tv_combination).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_combination , productForOrder.title);
                }else {
                    holder.getView(R.id.tv_combination).setVisibility(View.GONE);
                }
                // Only full-reduction, multi-piece and package promotions show the localized
                // "Less" text followed by the discount. Other categories, or an empty discount,
                // set empty text, which also overwrites text left on a recycled view.
                switch (productForOrder.category.toLowerCase()) {
                    case "sufficereduction"://满减
                    case "plural"://多件折扣
                    case "package"://组合
                        if(!TextUtils.isEmpty(productForOrder.discount)){
                            holder.setText(R.id.promotions_tv, LanguageDaoUtils.getStrByFlag("Less")+productForOrder.discount);
                        }else{
                            holder.setText(R.id.promotions_tv , "");
                        }
                        break;
                    default:
                        holder.setText(R.id.promotions_tv , "");
                 }
                break;
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED:
                holder.setText(R.id.category_tv , productForOrder.getCategoryStrForSelectProduct());
                holder.setText(R.id.product_name , productForOrder.productName);
                holder.setText(R.id.product_property , productForOrder.propertyString);
                holder.setText(R.id.quantity , "x"+productForOrder.quantity);
                holder.setText(R.id.show_price , productForOrder.showPrice);
                TextView one_price_tv = holder.getView(R.id.one_price_tv);
                TextView show_price = holder.getView(R.id.show_price);
                TextView gray_price = holder.getView(R.id.gray_price);
                //初步判断需要显示原价的区间
                if(!TextUtils.equals(productForOrder.showPrice , productForOrder.grayPrice)){
                    switch (productForOrder.category.toLowerCase()){
                        case "single"://独立价格
                            gray_price.setVisibility(View.VISIBLE);
                            gray_price.setText(productForOrder.grayPrice);
                            gray_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case "sufficegift"://满赠
                            if(!TextUtils.isEmpty(productForOrder.mode)){
                                switch (productForOrder.mode.toLowerCase()){
                                    case "sufficetoexchange"://另价购
                                        gray_price.setVisibility(View.VISIBLE);
                                        gray_price.setText(productForOrder.grayPrice);
                                        gray_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        break;
                                    default:
                                        gray_price.setVisibility(View.INVISIBLE);
                                }
                            }else{
                                gray_price.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            gray_price.setVisibility(View.INVISIBLE);
                    }

                }else{
                    gray_price.setVisibility(View.INVISIBLE);
                }
                final ImageView iv = holder.getView(R.id.iv);
                // Items marked isStartSingle get a label made of the localized redemption text
                // followed by fixedPrice.
                if (productForOrder.isStartSingle) {
                    one_price_tv.setVisibility(View.VISIBLE);
                    one_price_tv.setText(LanguageDaoUtils.getStrByFlag("TheRedemptionGoods")+ productForOrder.fixedPrice);
                } else {
                    one_price_tv.setVisibility(View.GONE);
                }
                // A fixed-price item strikes through the shown price and hides the original price.
                // Other items have the strike flag cleared, since a recycled view may still carry it.
                if (productForOrder.isFixedPrice == 1) {
                    show_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    gray_price.setVisibility(View.INVISIBLE);
                } else {
                    show_price.getPaint().setFlags(show_price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Loads imgPath without a size suffix. thumbnail(0.3f) first shows the same image
                // at 30% size while the full one loads.
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.loading_spinner).error(R.drawable.loading_spinner).centerCrop();
                RequestBuilder<Drawable> big1 = Glide.with(context).load(productForOrder.imgPath);
                big1.apply(options);
                big1.thumbnail(0.3f);
                big1.into(iv);
                break;

            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF:
                // Gift rows reuse the category text, and the name slot holds the gift string
                // instead of a product name.
                holder.setText(R.id.category_tv , productForOrder.getCategoryStrForSelectProduct());
                holder.setText(R.id.product_name, productForOrder.getGiftStr());
                break;

            case ProductForOrder.PRODUCT_IN_INVALID_END:
            // End rows have no per-item content to bind.
            case ProductForOrder.PROMOTIONS_PRODUCT_SALES_END:
                break;

            default:
                // Plain product card used for every type not handled above.
                final CardView cardView = holder.getView(R.id.card_view_layout);

                View item_no_purchase_margin = holder.getView(R.id.item_no_purchase_margin);
                TextView item_product_purchase = holder.getView(R.id.item_product_purchase);
                // Only PRODUCT_INVALID and PRODUCT_SALES restyle the card. Any other type keeps
                // the card's current background and purchase-label visibility.
                switch (holder.getItemViewType()) {
                    case ProductForOrder.PRODUCT_INVALID://失效商品
                        // Invalid products get the darker #EFEFEF card and show the reason text in
                        // place of the margin view.
                        cardView.setCardBackgroundColor(Color.parseColor("#EFEFEF"));
                        item_no_purchase_margin.setVisibility(View.GONE);
                        item_product_purchase.setVisibility(View.VISIBLE);
                        item_product_purchase.setText(productForOrder.reason);
                        break;
                    case ProductForOrder.PRODUCT_SALES:
                        // Sellable products get the lighter #F8F8F8 card and the margin view, with
                        // the reason label hidden.
                        cardView.setCardBackgroundColor(Color.parseColor("#F8F8F8"));
                        item_no_purchase_margin.setVisibility(View.VISIBLE);
                        item_product_purchase.setVisibility(View.GONE);
                        break;
                }
                ImageView item_image = holder.getView(R.id.item_image);
                TextView item_old_price = holder.getView(R.id.item_old_price);
                RequestOptions itemOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner).error(R.drawable.loading_spinner).centerCrop();
                // The main image uses the _400x400.ashx suffix, with the _40x40.ashx version as an
                // interim thumbnail. The loading spinner covers both the pending and the failed
                // state.
                RequestBuilder<Drawable> big = Glide.with(context).load(productForOrder.imgPath + "_400x400.ashx");
                big.apply(itemOptions);
                big.thumbnail(Glide.with(context).load(productForOrder.imgPath + "_40x40.ashx"));
                big.into(item_image);


                holder.setText(R.id.item_name, productForOrder.productName);
                holder.setText(R.id.item_property, productForOrder.propertyString);
                holder.setText(R.id.item_price, productForOrder.showPrice);

                // The old price is struck through only when it is non-empty and differs from the
                // shown price.
                if (!TextUtils.isEmpty(productForOrder.grayPrice) && !TextUtils.equals(productForOrder.grayPrice, productForOrder.showPrice)) {
                    item_old_price.setVisibility(View.VISIBLE);
                    item_old_price.setText(productForOrder.grayPrice);
                    item_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    item_old_price.setVisibility(View.INVISIBLE);
                }
                // Package items show quantity and pack quantity, so quantity 2 with packQuantity 3
                // gives "2 x3". Other items, including those with an empty category, show "x2".
                if (!TextUtils.isEmpty(productForOrder.category) && TextUtils.equals("package", productForOrder.category.toLowerCase())) {
                    holder.setText(R.id.item_num, productForOrder.quantity + " x" + productForOrder.packQuantity);
                } else
                    holder.setText(R.id.item_num, "x" + productForOrder.quantity);
                break;
        }
    }
}
