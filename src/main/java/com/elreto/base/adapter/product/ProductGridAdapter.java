/*
 * Fills each cell of a list-backed grid with one ProductListData: the name, the current price, an
 * old price when it differs, and a product image. The base adapter inflates the layout given to
 * its constructor and calls convert for each cell it shows. Everything in convert runs again
 * whenever a cell is reused for another item, so every view property it touches is set on every
 * call.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.fingerth.commonadapter.listadapter.CommonListAdapter;
import com.fingerth.commonadapter.listadapter.ListHolder;

import java.util.List;

public class ProductGridAdapter extends CommonListAdapter<ProductListData> {

    public ProductGridAdapter(Context context, @NonNull List<ProductListData> data) {
        super(context, data, R.layout.item_product_grid_view_c2);
    }

    @Override
    public void convert(ListHolder holder, int position, ProductListData item) {
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        // Sizes come from ParamsUtils_C2 on each bind instead of from the layout file, so both the
        // image box and the image itself follow the grid cell dimensions that helper computes from
        // the context.
        imageLayout.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        itemImage.setLayoutParams(ParamsUtils_C2.getGridViewItemRelativeLayoutLayoutParams(context));
        holder.setText(R.id.item_name, item.productName);
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemPrice.setText(item.showPrice);
        // The old price appears only when it is present and different. For example, showPrice
        // "9.90" with grayPrice "12.90" shows both, while grayPrice "9.90" or an empty one hides
        // it. INVISIBLE keeps its space in the layout, and both branches set visibility because
        // reused cells keep the last state.
        if(!TextUtils.isEmpty(item.grayPrice)&&!TextUtils.equals(item.grayPrice,item.showPrice)){
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(item.grayPrice);
            // Paint.setFlags replaces the paint's flags with the strike-through flag alone rather
            // than adding it to the existing ones.
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            itemOldPrice.setVisibility(View.INVISIBLE);
        }

        // Glide shows the 40x40 variant of the same path until the 400x400 one arrives. Both URLs
        // are built by appending a size suffix to imgPath, and no error image is set here.
        RequestBuilder requestBuilder = Glide.with(context).load(item.imgPath+"_400x400.ashx");
        requestBuilder.thumbnail(Glide.with(context).load(item.imgPath+"_40x40.ashx"));
        requestBuilder.into(itemImage);
    }
}
