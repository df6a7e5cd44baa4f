/*
 * Binds browsing-history rows. A date header appears only on rows whose data.isFirst is set, and
 * the bottom divider is hidden when data.isEnd is set. Products with eshopProductId 0 are labelled
 * as removed. setEditMode shows or hides the checkboxes on every row and rebinds them, and each
 * checkbox change is reported through ItemCheckListener with the adapter position. Outside edit
 * mode, tapping a card caches its image and passes the product id to the FootViewListener.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.model.product.BrowsingHistoryData;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.view.check.SmoothCheckBox;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class BrowsingHistoryProductListRecyclerViewAdapter extends CommonRecyclerAdapter<BrowsingHistoryData.BrowseData> {
    /**
     * Read again inside click handlers when a tap happens, so a later setEditMode changes what an
     * already-bound listener does.
     */
    private boolean editMode = false;
    private FootViewListener productDetailListener;    //跳转商品详情
    private ItemCheckListener itemCheckListener;
    private Context context;
    /**
     * Receives the adapter position captured at bind time and the resulting checked state.
     */
    public interface ItemCheckListener{
        void check(int position , boolean ischeck);
    }


    public BrowsingHistoryProductListRecyclerViewAdapter(Context context, ArrayList<BrowsingHistoryData.BrowseData> mDatas) {
        super(context, mDatas);
        this.context = context;
    }

    @Override
    public int setLayoutId(int viewType) {
        return R.layout.item_product_browsing_history_recycle_view;
    }

    /**
     * notifyDataSetChanged rebinds every row, so checkbox visibility follows the new mode. Leaving
     * edit mode also clears isCheck on each item as it is rebound.
     */
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setProductDetailListener(FootViewListener productDetailListener){
        this.productDetailListener = productDetailListener;
    }
    public void setItemCheckListener(ItemCheckListener itemCheckListener){
        this.itemCheckListener = itemCheckListener;
    }


    @Override
    public void onBind(Holder holder, int position, BrowsingHistoryData.BrowseData data) {
         final ImageView image = holder.getView(R.id.item_image);
         ViewGroup timeLayout = holder.getView(R.id.time_layout);
         TextView hasBeenRemovedView = holder.getView(R.id.has_been_removed);
         TextView itemPriceTv = holder.getView(R.id.item_price);
         TextView oldPriceTv = holder.getView(R.id.item_old_price);
         View bottomLine = holder.getView(R.id.bottom_line);
         FrameLayout bgZheKouLayout = (CardView) holder.getView(R.id.card_view_layout);
         SmoothCheckBox checkBox = holder.getView(R.id.checkbox);
         if (editMode){
             checkBox.setVisibility(View.VISIBLE);
             // Sets the state without firing the listener, so binding a recycled row does not
             // report a check for this position.
             checkBox.setCheckedNoListener(data.isCheck);
         }else{
             checkBox.setVisibility(View.GONE);
             // Selection does not survive leaving edit mode, because the model flag is reset
             // during the rebind.
             data.isCheck = false;
         }
         if (data.isFirst) {
             timeLayout.setVisibility(View.VISIBLE);
             holder.setText(R.id.time_tv, data.browseDateStr);
         } else {
             timeLayout.setVisibility(View.GONE);
         }

         if (data.isEnd) {
             bottomLine.setVisibility(View.GONE);
         } else {
             bottomLine.setVisibility(View.VISIBLE);
         }


        holder.setText(R.id.item_name, data.productName);
        // An id of 0 marks the product as removed, and the label text comes from the localized
        // string table. INVISIBLE keeps the label's space, so row height stays the same either
        // way.
        if (data.eshopProductId == 0) {
            hasBeenRemovedView.setVisibility(View.VISIBLE);
            hasBeenRemovedView.setText(LanguageDaoUtils.getStrByFlag(context, "HasbeenRemoved"));
        } else {
            hasBeenRemovedView.setVisibility(View.INVISIBLE);
        }
        // Replaced on every bind, so a recycled checkbox reports the position of the item now
        // bound to it.
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (itemCheckListener != null) {
                    itemCheckListener.check(position, isChecked);
                }
            }
        });
        itemPriceTv.setTextColor(context.getResources().getColor(R.color.gray_33));
        itemPriceTv.setText(data.showPrice);
        // The old price is shown struck through only when it is non-empty and differs from the
        // shown price. For example, show "9.90" with gray "12.00" shows both, while gray "9.90"
        // hides it.
        if (!TextUtils.isEmpty(data.grayPrice) && !TextUtils.equals(data.grayPrice, data.showPrice)) {
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setText(data.grayPrice);
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceTv.setVisibility(View.INVISIBLE);
        }
        RequestOptions options = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
        // The main image is imgPath plus the _400x400.ashx suffix. The _40x40.ashx request is a
        // thumbnail shown until the main image arrives, and gray_bg is shown if loading fails.
        RequestBuilder<Drawable> big = Glide.with(context).load(data.imgPath + "_400x400.ashx");
        big.apply(options);
        big.thumbnail(Glide.with(context).load(data.imgPath + "_40x40.ashx"));
        big.into(image);
        bgZheKouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // In edit mode a tap flips the box and then reports the state the box ends up
                    // in.
                    checkBox.setChecked(!checkBox.isChecked(),true);
                    if (itemCheckListener != null) {
                        itemCheckListener.check(position, checkBox.isChecked());
                    }
                } else {
                    // Removed products (id 0) never open details. The displayed image is written
                    // to the local cache under the id before navigating.
                    if (productDetailListener != null && data.eshopProductId > 0) {
                        ImageCacheUtils.setBitmapToLocal(context, image, "" + data.eshopProductId);

                        productDetailListener.toProductDetailUI(data.eshopProductId + "");
                    }
                }

            }
        });
     }
 }
