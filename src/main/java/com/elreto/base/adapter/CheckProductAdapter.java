package com.elreto.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.view.check.SmoothCheckBox;

import java.util.ArrayList;

/**
 * Products to choose from, such as gifts or items to redeem, each with a check box. A tap on a
 * row asks the listener to toggle that row; the listener decides and updates the box and the bean.
 */
public class CheckProductAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ExchangeProductListBean> products;
    private OnItemProductClickListener listener;

    public CheckProductAdapter(Context context, ArrayList<ExchangeProductListBean> products, OnItemProductClickListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_product_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = convertView.findViewById(R.id.checkbox);
            viewHolder.imageView = convertView.findViewById(R.id.item_image);
            viewHolder.nameText = convertView.findViewById(R.id.item_name);
            viewHolder.propertyText = convertView.findViewById(R.id.item_property);
            viewHolder.numText = convertView.findViewById(R.id.item_num);
            viewHolder.checkBox.setClickable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExchangeProductListBean product = products.get(position);
        viewHolder.checkBox.setCheckedNoListener(product.isChecked);
        viewHolder.checkBox.setTag(position);
        FingerthGlideUtils.loadC(context, product.image, viewHolder.imageView);
        viewHolder.nameText.setText(product.name);
        viewHolder.propertyText.setText(product.attribute);
        viewHolder.numText.setText("x" + product.getQuantity());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemProductOnclick(viewHolder.checkBox, !viewHolder.checkBox.isChecked(), position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemProductClickListener {
        /**
         * @param isCheck the state the row asks for, the opposite of the box's current state
         */
        void onItemProductOnclick(SmoothCheckBox checkBox, boolean isCheck, int position);
    }

    static class ViewHolder {
        SmoothCheckBox checkBox;
        ImageView imageView;
        TextView nameText;
        TextView propertyText;
        TextView numText;
    }
}
