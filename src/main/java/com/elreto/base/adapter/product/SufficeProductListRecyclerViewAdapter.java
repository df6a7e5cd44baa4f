/*
 * Binds SufficeProductBean.DataBean entries in a RecyclerView and labels the entry whose productId
 * matches the id given to the constructor. Each row shows the name, attribute, sales price and,
 * when it differs, a struck-through gray price. Tapping the row caches its image and posts a
 * ProductDetailHolder on the default EventBus, leaving the subscriber to open the detail. Tapping
 * the cart icon hands productId and eshopProductId to the ShopCartListener, if one is set.
 */
package com.elreto.base.adapter.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.event.ProductDetailHolder;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.SufficeProductBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SufficeProductListRecyclerViewAdapter extends CommonRecyclerAdapter<SufficeProductBean.DataBean> {

    private ShopCartListener shopCartListener;
    /**
     * Compared as text against each row's productId; a null value labels no row.
     */
    private String currentProductId;

    public SufficeProductListRecyclerViewAdapter(Context context, ArrayList<SufficeProductBean.DataBean> productList, String currentProdcutId){
        super(context, productList);
        this.currentProductId = currentProdcutId;
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_suffice_product_recycle_view;
    }

    @Override
    public void onBind(Holder holder, final int position, final SufficeProductBean.DataBean sufficeProductBean) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        ImageView addCart = (ImageView) holder.getView(R.id.add_cart);
        TextView currentProduct = (TextView) holder.getView(R.id.current_product);
        holder.setText(R.id.name, sufficeProductBean.name);
        holder.setText(R.id.attribute, sufficeProductBean.attribute);
        holder.setText(R.id.price, sufficeProductBean.getSalesPrice());
        TextView grayPrice = (TextView) holder.getView(R.id.gray_price);
        // productId+"" turns the id into text, so an id of 123 matches only the exact string
        // "123". The label text is looked up by key through LanguageDaoUtils.
        if(TextUtils.equals(currentProductId, sufficeProductBean.productId+"")){
            currentProduct.setVisibility(View.VISIBLE);
            currentProduct.setText(LanguageDaoUtils.getStrByFlag("CurrentProduct"));
        }else{
            currentProduct.setVisibility(View.INVISIBLE);
        }
        // The decision uses the raw price and salesPrice fields, while the displayed text comes
        // from getGrayPrice(). For example, price "20" with salesPrice "15" shows the gray price,
        // while an empty price or one equal to salesPrice hides it.
        if(ABLEStaticUtils.valueIsEmpty(true, sufficeProductBean.price) || TextUtils.equals(sufficeProductBean.price,sufficeProductBean.salesPrice)){
            grayPrice.setVisibility(View.INVISIBLE);
        }else{
            grayPrice.setVisibility(View.VISIBLE);
            grayPrice.setText(sufficeProductBean.getGrayPrice());
            grayPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The full image is loaded from image as given, without a size suffix, while the thumbnail
        // appends _40x40.ashx. The spinner drawable is shown both while loading and on error.
        RequestOptions mRequestOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner).error(R.drawable.loading_spinner).centerCrop();
        RequestBuilder mrequestBuilder =Glide.with(context).load(sufficeProductBean.image);
        mrequestBuilder.apply(mRequestOptions);
        mrequestBuilder.thumbnail(Glide.with(context).load(sufficeProductBean.image+"_40x40.ashx"));
        mrequestBuilder.into(itemImage);

        View.OnClickListener detailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCacheUtils.setBitmapToLocal(context, itemImage, ""+sufficeProductBean.eshopProductId);
                //通过eventBus传递页面数据
                EventBus.getDefault().post(new ProductDetailHolder((Activity) context, new ProductDetailBody(""+sufficeProductBean.eshopProductId, 0)));
            }
        };

        // The row and the cart icon each get their own listener, so a tap on the icon is handled
        // by the cart listener and does not open the detail.
        holder.getView(R.id.view_group).setOnClickListener(detailListener);
        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shopCartListener != null){
                    // Both ids are turned into text by concatenation, and eshopProductId fills the
                    // interface's matrixProductId parameter. Nothing happens when no
                    // ShopCartListener is set.
                    shopCartListener.addToShopCart(""+sufficeProductBean.productId, ""+sufficeProductBean.eshopProductId);
                }
            }
        });
    }

    public interface ShopCartListener {
        void addToShopCart(String productId, String matrixProductId);
    }

    public void setShopCartListener(ShopCartListener shopCartListener) {
        this.shopCartListener = shopCartListener;
    }

}
