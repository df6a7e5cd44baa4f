/*
 * Pager adapter that renders one page per delivery note. Each page shows a numbered invoice title,
 * a rebuilt block of rows for courier number, shipping method and delivery time, the shipment
 * number, and a nested list of the note's products. The pager base class inflates vp_delive_note
 * for each DeliveNote and calls convert with its position. The product list gets its own list
 * adapter, created anew on every convert, which loads images through Glide and formats the
 * property and shipped-count text. All labels are looked up by key through LanguageDaoUtils.
 */
package com.elreto.ui.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitleValueAndCopyView;
import com.elreto.base.view.TitleValueView;
import com.elreto.ui.member.R;
import com.elreto.ui.member.bean.DeliveNoteBean;
import com.fingerth.commonadapter.listadapter.CommonListAdapter;
import com.fingerth.commonadapter.listadapter.ListHolder;
import com.fingerth.commonadapter.pageradapter.CommonPagerAdapter;
import com.fingerth.commonadapter.pageradapter.PagerHolder;

import java.util.List;

public class DeliveNoteVpAdapter extends CommonPagerAdapter<DeliveNoteBean.DeliveNote>{

    public DeliveNoteVpAdapter(Context mContext, List<DeliveNoteBean.DeliveNote> mDatas) {
        super(mContext, mDatas, R.layout.vp_delive_note);
    }

    @Override
    public void convert(PagerHolder holder, int position, DeliveNoteBean.DeliveNote data) {
        // Titles are 1-based: the page at position 0 shows the "Invoice" label followed by 1.
        holder.setText(R.id.order_title, LanguageDaoUtils.getStrByFlag(context, "Invoice")+(position+1));
        LinearLayout dataLayout = holder.getView(R.id.data_layout);
        LinearLayout topLayout = holder.getView(R.id.top_layout);
        topLayout.setBackground(BgUtils.getShapBgv4(context, 5));
        dataLayout.setBackground(BgUtils.getShapBgv4());
        // Clears rows added by an earlier convert of this page view, so the three rows below are
        // not appended a second time.
        dataLayout.removeAllViews();

        TitleValueView delivaryTimeView = new TitleValueView(context);
        delivaryTimeView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(context, "DeliveryTime"), data.deliveryTime);
        TitleValueAndCopyView expressNoView = new TitleValueAndCopyView(context);
        expressNoView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(context, "ExpressNumber"), data.courierNo);
        TitleValueView shippingMethodView = new TitleValueView(context);
        shippingMethodView.setTitleAndValue(LanguageDaoUtils.getStrByFlag(context, "DeliveryMethod"), data.shipping);

        // Rows are added in this order, express number first, not in the order they were created
        // above.
        dataLayout.addView(expressNoView);
        dataLayout.addView(shippingMethodView);
        dataLayout.addView(delivaryTimeView);

        holder.setText(R.id.bottom_title, LanguageDaoUtils.getStrByFlag(context, "ShipmentNumber"));
        holder.setText(R.id.bottom_value, data.deliveryNoteNo);
        ListView produceListView = holder.getView(R.id.product_list_view);
        // A fresh adapter is set on every convert, so the list always holds this note's products.
        produceListView.setAdapter(new CommonListAdapter<DeliveNoteBean.Product>(context, data.products, R.layout.item_delive_note_product) {
            @Override
            public void convert(ListHolder holder, int position, DeliveNoteBean.Product data) {
                ImageView productImg = holder.getView(R.id.product_image);
                LinearLayout totalLayout = holder.getView(R.id.total_layout);
                // The main request uses the image URL with the _400x400.ashx suffix and is
                // center-cropped with the shared default options. A second request with the
                // _40x40.ashx suffix serves as the thumbnail shown while the larger image loads.
                RequestBuilder requestBuilder = Glide.with(context).load(data.productImg + "_400x400.ashx");
                requestBuilder.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
                requestBuilder.thumbnail(Glide.with(context).load(data.productImg + "_40x40.ashx"));// 创建一个加载缩略图的请求
                requestBuilder.into(productImg); // 显示到imageview中
                // 显示属性
                String propertyText = "";
                // Joins each property as name:value with ";" between them. For example, Color/Red
                // and Size/M give "Color:Red;Size:M". An empty list leaves the text empty.
                for (int i = 0; i < data.propertys.size(); i++) {
                    if (i==0){
                        propertyText = data.propertys.get(i).property+":"+data.propertys.get(i).propertyValue;
                    }else {
                        propertyText = propertyText+";"+data.propertys.get(i).property+":"+data.propertys.get(i).propertyValue;
                    }
                }

                holder.setText(R.id.product_name, data.productName);
                holder.setText(R.id.product_property, propertyText);
                holder.setText(R.id.product_price, data.price);
                holder.setText(R.id.product_num, "x"+data.quantity);
                // The shipped-count row shows only when two or more items were ordered and the
                // shipped count differs. For example, quantity 3 with 2 shipped shows it, while
                // quantity 1 never does.
                if (data.quantity>=2&&data.quantity!=data.deliveryquantity){
                    totalLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.product_delivery_num,LanguageDaoUtils.getStrByFlag(context, "TheNumberOfShipments")+"："+data.deliveryquantity+ LanguageDaoUtils.getStrByFlag(context, "piece"));
                }else {
                    totalLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
