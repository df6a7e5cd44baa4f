/*
 * Binds ProductListData rows in a RecyclerView with a checkbox that is shown only while editMode
 * is true. In that mode a tap on the card flips the checkbox and reports the position and new
 * state to ItemCheckListener. Otherwise the tap caches the shown image and asks the
 * FootViewListener to open the product detail. Each item's isCheck field holds the selection
 * across rebinds and is cleared on any bind outside edit mode.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

import java.util.List;

public class SixthCategory2ProductListRecyclerViewAdapter extends CommonRecyclerAdapter<ProductListData> {

    private Context hostContext;
    private FootViewListener productDetailListener;
    private ItemCheckListener checkListener;
    /**
     * Starts false. While it is false, checkboxes are hidden, isCheck is reset on each bind, and
     * taps go to product detail.
     */
    private boolean editMode = false;

    public SixthCategory2ProductListRecyclerViewAdapter(Context context, List<ProductListData> productList){
        super(context, productList);
        this.hostContext = context;
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_product_recycle_view_v3;
    }

    public void setProductDetailListener(FootViewListener productDetailListener){
        this.productDetailListener = productDetailListener;
    }

    @Override
    public void onBind(Holder holder, final int position, final ProductListData productListData) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        TextView itemZhekou = (TextView) holder.getView(R.id.item_zhekou);
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        // CardView is a FrameLayout subclass, so the cast result fits this variable; only the
        // click listener is set on it.
        FrameLayout cardView = (CardView) holder.getView(R.id.card_view_layout);
        final SmoothCheckBox checkbox = (SmoothCheckBox) holder.getView(R.id.checkbox);
        // The saved isCheck is applied without firing the listener, so binding itself never
        // reports a selection change.
        if(editMode){
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setCheckedNoListener(productListData.isCheck);
        }else{
            checkbox.setVisibility(View.GONE);
            productListData.isCheck = false;
        }
        holder.setText(R.id.item_name, productListData.productName);
        // Replaced on every bind so that a reused checkbox reports the position of its current
        // item. Like the card tap, this path passes the state on but does not write isCheck.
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
        // The struck-through old price appears only for a non-empty grayPrice that differs from
        // showPrice. For example, "15.00" beside "10.00" is shown, while "10.00" beside "10.00" is
        // hidden with INVISIBLE.
        if(!TextUtils.isEmpty(productListData.grayPrice)&&!TextUtils.equals(productListData.grayPrice,productListData.showPrice)){
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(productListData.grayPrice);
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            itemOldPrice.setVisibility(View.INVISIBLE);
        }
        RequestOptions mRequestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
        // The 40x40 image serves as a thumbnail for the 400x400 request, gray on error.
        RequestBuilder mRequestBuilder = Glide.with(hostContext).load(productListData.imgPath+"_400x400.ashx");
        mRequestBuilder.apply(mRequestOptions);
        mRequestBuilder.thumbnail(Glide.with(hostContext).load(productListData.imgPath+"_40x40.ashx"));
        mRequestBuilder.into(itemImage);
        itemZhekou.setVisibility(View.GONE);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editMode){
                    // Flips the box with true as the second argument, then reads isChecked() back
                    // so the listener receives the state after the flip, for example true when the
                    // box was unchecked before the tap.
                    checkbox.setChecked(!checkbox.isChecked(), true);
                    if(checkListener != null){
                        checkListener.check(position, checkbox.isChecked());
                    }
                }else{
                    if(productDetailListener != null){
                        // The image is cached under eshopProductId before the detail callback is
                        // made, and neither step runs when no FootViewListener is set.
                        ImageCacheUtils.setBitmapToLocal(hostContext, itemImage, productListData.eshopProductId);
                        productDetailListener.toProductDetailUI(productListData.eshopProductId);
                    }
                }
            }
        });
    }

    /**
     * Delivers the adapter position captured at bind time and whether that row's box is now
     * checked.
     */
    public interface ItemCheckListener{
        void check(int position, boolean check);
    }
}
