/*
 * Renders payStyle.data as a ListView of payment methods. The adapter holds the whole
 * PayStyleBean, and setData swaps it and redraws every row. getCount and getView read the data
 * list on each call. Rows are recycled through a ViewHolder tag, so each bind sets every visible
 * field, including the description's visibility and both radio views.
 */
package com.elreto.base.adapter.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.view.radio.RadioButtonNormalStyleView;
import com.elreto.base.view.radio.RadioButtonSelectStyleView;

/**
 * The payment methods on offer: icon, name, an optional description and a radio that shows the
 * chosen method (the one whose check flag is set).
 */
public class PayStyleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Both payStyle and its data list must be non-null before the list is drawn, because getCount
     * reads the list's size directly.
     */
    private PayStyleBean payStyle;

    public PayStyleAdapter(Context context, PayStyleBean payStyle) {
        this.context = context;
        this.payStyle = payStyle;
    }

    /**
     * Shows the given methods, for example after another one was chosen.
     */
    public void setData(PayStyleBean payStyle) {
        // Replaces the reference and then redraws. The chosen method is any entry with check set,
        // so the caller sets those flags before calling.
        this.payStyle = payStyle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payStyle.data.size();
    }

    @Override
    public Object getItem(int position) {
        return payStyle.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_style_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = convertView.findViewById(R.id.item_image);
            viewHolder.nameText = convertView.findViewById(R.id.item_payment_value);
            viewHolder.desLayout = convertView.findViewById(R.id.pay_style_des_layout);
            viewHolder.desText = convertView.findViewById(R.id.item_payment_des);
            viewHolder.selectedRadio = convertView.findViewById(R.id.radio_select);
            viewHolder.normalRadio = convertView.findViewById(R.id.radio_normal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry is looked up again for each bind, which picks up changes made after setData.
        PayStyleBean.PayData pay = payStyle.data.get(position);
        FingerthGlideUtils.loadC(context, pay.Image, viewHolder.iconView);
        viewHolder.nameText.setText(pay.Name);
        // Both branches set visibility because a recycled row may come from an entry with a
        // different description state.
        if (TextUtils.isEmpty(pay.Content)) {
            viewHolder.desLayout.setVisibility(View.GONE);
        } else {
            viewHolder.desLayout.setVisibility(View.VISIBLE);
            viewHolder.desText.setText(pay.Content);
        }
        // Two views stand for the two radio states and check shows exactly one of them. Each entry
        // with check set shows as selected.
        viewHolder.selectedRadio.setVisibility(pay.check ? View.VISIBLE : View.GONE);
        viewHolder.normalRadio.setVisibility(pay.check ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView nameText;
        View desLayout;
        TextView desText;
        RadioButtonSelectStyleView selectedRadio;
        RadioButtonNormalStyleView normalRadio;
    }
}
