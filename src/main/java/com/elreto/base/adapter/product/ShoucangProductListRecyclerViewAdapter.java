/*
 * Binds ProductListData rows in a RecyclerView, each with a checkbox used only in edit mode.
 * Outside edit mode, tapping a card caches its image and asks the FootViewListener to open the
 * product detail. In edit mode, tapping toggles the checkbox, and changes are reported through
 * ItemCheckListener with the adapter position. Selection lives on each item's isCheck field, which
 * the binder restores in edit mode and clears otherwise. setEditMode only assigns the flag, so
 * checkboxes appear or vanish only as rows are bound again.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.view.check.SmoothCheckBox;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class ShoucangProductListRecyclerViewAdapter extends CommonRecyclerAdapter<ProductListData> {

    private Context hostContext;
    private FootViewListener productDetailListener;
    private ItemCheckListener checkListener;
    /**
     * Read both while binding and inside the click handler. A change therefore affects taps
     * immediately, but affects checkbox visibility only after rows rebind.
     */
    private boolean editMode = false;

    public ShoucangProductListRecyclerViewAdapter(Context context, ArrayList<ProductListData> productList){
        super(context, productList);
        this.hostContext = context;
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_product_recycle_view_v2;
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }

    @Override
    public void onBind(Holder holder, final int position, final ProductListData productListData) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        TextView itemZhekou = (TextView) holder.getView(R.id.item_zhekou);
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        CardView cardView = (CardView) holder.getView(R.id.card_view_layout);
        final SmoothCheckBox checkbox = (SmoothCheckBox) holder.getView(R.id.checkbox);
        // In edit mode the stored isCheck is restored without firing the listener, so rebinding
        // reports no change. Out of edit mode, each row clears its item's isCheck as it binds, so
        // re-entering edit mode starts unselected for those rows.
        if(editMode){
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setCheckedNoListener(productListData.isCheck);
        }else{
            checkbox.setVisibility(View.GONE);
            productListData.isCheck = false;
        }
        holder.setText(R.id.item_name, productListData.productName);
        // A fresh listener is set on every bind so that a recycled checkbox reports the position
        // of the item now bound, not the one it showed before. It does not write isCheck; keeping
        // that field in step is left to the ItemCheckListener.
        checkbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if(checkListener != null){
                    checkListener.check(position, isChecked);
                }
            }
        });
        itemPrice.setTextColor(hostContext.getResources().getColor(R.color.gray_33));
        itemPrice.setText(productListData.showPrice);
        // The old price shows only when it is non-empty and differs from showPrice. For example,
        // "12.90" against "9.90" is shown struck through, while an equal or empty value hides it.
        // INVISIBLE keeps the space.
        if(!TextUtils.isEmpty(productListData.grayPrice)&&!TextUtils.equals(productListData.grayPrice,productListData.showPrice)){
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(productListData.grayPrice);
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            itemOldPrice.setVisibility(View.INVISIBLE);
        }
        // If the full image fails, gray_bg is shown. centerCrop fills the image view, and the
        // 40x40 load below serves as the thumbnail while the 400x400 image arrives.
        RequestOptions mRequestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
        RequestBuilder mRequestBuilder = Glide.with(hostContext).load(productListData.imgPath+"_400x400.ashx");
        mRequestBuilder.apply(mRequestOptions);
        mRequestBuilder.thumbnail(Glide.with(hostContext).load(productListData.imgPath+"_40x40.ashx"));
        mRequestBuilder.into(itemImage);
        // The discount label is hidden for every row in this adapter.
        itemZhekou.setVisibility(View.GONE);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editMode){
                    // Tapping the card in edit mode toggles the box the same way a direct tap
                    // does; the box's listener, set on every bind, reports the new state once.
                    checkbox.setChecked(!checkbox.isChecked(), true);
                }else{
                    if(productDetailListener != null){
                        // The image currently on screen is cached under eshopProductId before the
                        // detail screen is requested. Both steps happen only when a listener has
                        // been set; otherwise the tap does nothing.
                        ImageCacheUtils.setBitmapToLocal(hostContext, itemImage, productListData.eshopProductId);
                        productDetailListener.toProductDetailUI(productListData.eshopProductId);
                    }
                }
            }
        });
    }

    public void setProductDetailListener(FootViewListener productDetailListener){
        this.productDetailListener = productDetailListener;
    }

    public void setCheckListener(ItemCheckListener checkListener){
        this.checkListener = checkListener;
    }

    /**
     * Receives the adapter position captured when the row was bound, together with the checkbox's
     * new state.
     */
    public interface ItemCheckListener{
        void check(int position, boolean check);
    }
}
