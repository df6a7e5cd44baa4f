/*
 * Binds ExchangeProductListBean rows through CommonAdapter, which calls convert for each position.
 * Each bind sets the check box from the bean's isChecked, fills the image, name, attribute and
 * quantity, and writes two price strings taken from the bean. One of them is drawn struck through.
 * A row click goes to the listener, which must update the bean, because the next bind sets the box
 * back to isChecked.
 */
package com.elreto.base.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.view.check.SmoothCheckBox;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

import java.util.ArrayList;

/**
 * Products that can be redeemed at another price, each with its redeem price, its struck-through
 * sales price and a check box. A tap on a row asks the listener to toggle that row; the listener
 * decides and updates the box and the bean.
 */
public class ExchangeProductAdapter extends CommonAdapter<ExchangeProductListBean> {

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnItemProductClickListener listener;

    public ExchangeProductAdapter(Context context, ArrayList<ExchangeProductListBean> products, OnItemProductClickListener listener) {
        super(context, products, R.layout.item_exchange_product_listview);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final int position, ExchangeProductListBean product) {
        final SmoothCheckBox checkBox = holder.getView(R.id.checkbox);
        // The box does not toggle itself on a tap; state changes go only through the row click
        // below.
        checkBox.setClickable(false);
        // Sets the state from the bean on every bind, so a recycled row never keeps another row's
        // state.
        checkBox.setCheckedNoListener(product.isChecked);
        checkBox.setTag(position);
        FingerthGlideUtils.loadC(context, product.image, (ImageView) holder.getView(R.id.item_image));
        holder.setText(R.id.item_name, product.name);
        holder.setText(R.id.item_property, product.attribute);
        holder.setText(R.id.item_num, "x" + product.getQuantity());
        TextView oldPriceText = holder.getView(R.id.item_old_price);
        // setFlags replaces all of the paint's flags with strike-through plus anti-alias. It runs
        // on every bind because the view may be recycled.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The show price goes in the main price view and the gray price in the struck-through
        // view. Both strings come already formatted from the bean.
        holder.setText(R.id.item_price, product.getShowUnitPriceStr());
        holder.setText(R.id.item_old_price, product.getGrayUnitPriceStr());
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured per bind, so a recycled row reports the position of
                    // its latest bind.
                    listener.onItemProductOnclick(checkBox, !checkBox.isChecked(), position);
                }
            }
        });
    }

    public interface OnItemProductClickListener {
        /**
         * @param isChecked the state the row asks for, the opposite of the box's current state
         */
        void onItemProductOnclick(SmoothCheckBox checkBox, boolean isChecked, int position);
    }
}
