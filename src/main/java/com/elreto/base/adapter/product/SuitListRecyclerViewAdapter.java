/*
 * Binds SuitPageListBean.PackageProductDataBean entries into RecyclerView cards showing suitName,
 * the price, an optional struck-through gray price, and an image loaded from imagePath.
 * Neighbouring positions get mirrored padding. A tap on a card passes the entry's id to the
 * SuitDetailListener when one is set. The constructor takes an Activity, which is kept and used
 * for pixel sizes, layout params and Glide.
 */
package com.elreto.base.adapter.product;

import android.app.Activity;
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
import com.elreto.base.listener.SuitDetailListener;
import com.elreto.base.model.SuitPageListBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class SuitListRecyclerViewAdapter extends CommonRecyclerAdapter<SuitPageListBean.PackageProductDataBean> {


    private SuitDetailListener detailListener;
    /**
     * The same object as the base class context, kept with the Activity type. Glide requests
     * started with it follow that Activity's lifecycle.
     */
    private Activity activity;

    public SuitListRecyclerViewAdapter(Activity context, ArrayList<SuitPageListBean.PackageProductDataBean> productList){
        super(context, productList);
        this.activity = context;
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_suit_recycle_view;
    }

    @Override
    public void onBind(Holder holder, int position, final SuitPageListBean.PackageProductDataBean packageProductDataBean) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        CardView cardView = (CardView) holder.getView(R.id.card_view_layout);
        // Even positions pad top and right by 2.5dp, odd ones pad left and top. For example,
        // position 2 gets (0, 2.5dp, 2.5dp, 0) and position 3 gets (2.5dp, 2.5dp, 0, 0).
        if(position % 2 == 0){
            cardView.setContentPadding(0, ABLEStaticUtils.dp2px(activity, 2.5f), ABLEStaticUtils.dp2px(activity, 2.5f), 0);
        }else{
            cardView.setContentPadding(ABLEStaticUtils.dp2px(activity, 2.5f), ABLEStaticUtils.dp2px(activity, 2.5f), 0, 0);
        }
        // Only the image box takes its size from ParamsUtils_C2; the ImageView keeps its size from
        // the layout file.
        imageLayout.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(activity));
        holder.setText(R.id.item_name, packageProductDataBean.suitName);
        itemPrice.setText(packageProductDataBean.showPrice);
        // The gray price shows, struck through, only when it is non-empty and differs from
        // showPrice; otherwise INVISIBLE keeps its space. Both branches run because cards are
        // reused.
        if(!TextUtils.isEmpty(packageProductDataBean.grayPrice)&&!TextUtils.equals(packageProductDataBean.grayPrice,packageProductDataBean.showPrice)){
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(packageProductDataBean.grayPrice);
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            itemOldPrice.setVisibility(View.INVISIBLE);
        }

        // This adapter uses Glide.with(activity) where the others use Glide.with(context). The image is
        // 400x400, with a 40x40 thumbnail and gray on error.
        RequestBuilder mRequestBuilder = Glide.with(activity).load(packageProductDataBean.imagePath+"_400x400.ashx");
        mRequestBuilder.apply(RequestOptions.errorOf(R.drawable.gray_bg).centerCrop());
        mRequestBuilder.thumbnail(Glide.with(activity).load(packageProductDataBean.imagePath+"_40x40.ashx"));
        mRequestBuilder.into(itemImage);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the entry's id is passed on, and a tap does nothing until setDetailListener
                // has supplied a listener.
                if(null != detailListener){
                    detailListener.toSuitDetailUI(packageProductDataBean.id);
                }
            }
        });
    }

    public void setDetailListener(SuitDetailListener detailListener) {
        this.detailListener = detailListener;
    }
}
