/*
 * Binds the rows of a sub-order list, where each item's sub-order id also serves as its view type.
 * The three sub-order constants select header layouts, and every other value selects a product
 * row. itemViewType supplies that id and setLayoutId maps it to a layout. onBind then fills the
 * row according to the view type and the viewMode fixed at construction.
 */
package com.elreto.ui.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.member.ProductInOrder;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class SubOrderProductAdapter extends CommonRecyclerAdapter<ProductInOrder> {

    /**
     * Fixed for the adapter's life. onBind reacts only to 273 and 546; with any other value the
     * top part of middle and end headers stays as the layout defines it.
     */
    private int viewMode;

    public SubOrderProductAdapter(Context context, ArrayList<ProductInOrder> mDatas, int viewMode){
        super(context, mDatas);

        this.viewMode = viewMode;
    }

    @Override
    public void onBind(Holder holder, int RealPosition, ProductInOrder data) {
        switch (holder.getItemViewType()){
            // Start headers get no data bound and are shown as inflated.
            case ProductInOrder.SUB_ORDER_START://标题
                break;

            case ProductInOrder.SUB_ORDER_MID:
            case ProductInOrder.SUB_ORDER_END:
                // Middle and end rows share one layout, so the mode decides what its top part
                // shows.
                if (viewMode == 273) {
                    //此模式下隐藏顶部布局
                    holder.getView(R.id.top_layout).setVisibility(View.GONE);
                }else if (viewMode == 546){
                    //更多金额详情样式
                    View moneyItemSurchargeLayout = holder.getView(R.id.moneyItemSurchargeLayout);
                    //子订单号
                    holder.setText(R.id.subOrderNoTitle, LanguageDaoUtils.getStrByFlag(context, "SubOrderNumber") + "：");
                    holder.setText(R.id.subOrderNo, data.getSubOrderNo());
                    //运费信息
                    holder.setText(R.id.moneyItemFreightTitle, LanguageDaoUtils.getStrByFlag(context, "Shipment") + "：");
                    holder.setText(R.id.moneyItemFreight, data.getMoneyItemFreight());
                    //附加运费信息
                    if (ABLEStaticUtils.valueIsEmpty(true, data.moneyItemSurcharge))
                        moneyItemSurchargeLayout.setVisibility(View.INVISIBLE);
                    else {
                        moneyItemSurchargeLayout.setVisibility(View.VISIBLE);
                        holder.setText(R.id.moneyItemSurchargeTitle, LanguageDaoUtils.getStrByFlag(context, "additionalShippingCosts") + "：");
                        holder.setText(R.id.moneyItemSurcharge, data.moneyItemSurcharge);
                    }
                }

                //底部
                View bottomLayout = holder.getView(R.id.bottom_layout);
                // Only the end header of a sub-order hides its bottom part; middle headers always
                // show it.
                if (holder.getItemViewType() == ProductInOrder.SUB_ORDER_END) {
                    //最后一项，隐藏底部布局
                    bottomLayout.setVisibility(View.GONE);
                } else
                    bottomLayout.setVisibility(View.VISIBLE);
                break;

            default:
                ImageView imgView = holder.getView(R.id.item_image);
                TextView oldPrice = holder.getView(R.id.item_old_price);

                // The 400x400 image is the main request and the 40x40 one its Glide thumbnail, so
                // the small version appears first and is replaced when the large one arrives; both
                // are built by appending a size suffix to imgPath.
                RequestBuilder thumbnailRequest = Glide.with(context).load(data.imgPath + "_400x400.ashx");
                thumbnailRequest.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
                thumbnailRequest.thumbnail(Glide.with(context).load(data.imgPath + "_40x40.ashx"));
                thumbnailRequest.into(imgView);

                holder.setText(R.id.item_name, data.productName);
                holder.setText(R.id.item_property, data.salesPropertys);
                holder.setText(R.id.item_price, data.showPrice);
                // The struck-through old price appears only when it exists and differs from the
                // shown price. For example, grayPrice "12.00" with showPrice "9.90" shows it,
                // while "9.90" with "9.90", or an empty grayPrice, hides it and keeps its space.
                if (TextUtils.isEmpty(data.grayPrice) || TextUtils.equals(data.grayPrice, data.showPrice )) {
                    oldPrice.setVisibility(View.INVISIBLE);
                } else {
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.setText(data.grayPrice);
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder.setText(R.id.item_num, "x" + data.quantity);
                break;
        }
    }

    @Override
    public int setLayoutId(int viewMode) {
        switch (viewMode){
            case ProductInOrder.SUB_ORDER_START:
                return R.layout.item_sub_order_title_view_first;

            case ProductInOrder.SUB_ORDER_MID:
            case ProductInOrder.SUB_ORDER_END:
                return R.layout.item_sub_order_title_view_mid_and_end;

            default:
                return R.layout.item_sub_order_product_list;
        }
    }

    @Override
    public int itemViewType(int position) {
        // Each item's sub-order id is returned as is, so an id equal to one of the sub-order
        // constants renders that item as a header.
        return mDatas.get(position).getSubOrderId();
    }
}
