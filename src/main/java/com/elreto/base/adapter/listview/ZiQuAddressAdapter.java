/*
 * Shows self-pickup shops from ZiQuDetailedAddressBeanV2 as selectable rows. Each row shows the
 * shop name, phone, business hours and description. The selected-style radio appears only on rows
 * whose id equals the id passed to the constructor. setZiQuAddress replaces the bean and calls
 * notifyDataSetChanged, while the selected id stays fixed.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.view.radio.RadioButtonNormalStyleView;
import com.elreto.base.view.radio.RadioButtonSelectStyleView;

public class ZiQuAddressAdapter extends BaseAdapter {

    private ZiQuDetailedAddressBeanV2 be;
    private Context context;
    /**
     * Id of the shop to mark as chosen; compared with each row's id in getView.
     */
    private String id;

    public ZiQuAddressAdapter(Context context, ZiQuDetailedAddressBeanV2 be, String id) {

        this.context = context;
        this.be = be;
        this.id = id;
    }

    /**
     * 设置自取列表
     */
    public void setZiQuAddress(ZiQuDetailedAddressBeanV2 be) {

        this.be = be;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // be, be.data and be.data.list must all be non-null here.
        return be.data.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the shop entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and caches its views in the tag; recycled
        // rows reuse them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_activity_ziqu_addresslist_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.selectedRadio = (RadioButtonSelectStyleView) convertView.findViewById(R.id.radio_select);
            viewHolder.normalRadio = (RadioButtonNormalStyleView) convertView.findViewById(R.id.radio_normal);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(be.data.list.get(position).shopName);
        viewHolder.phoneText.setText(be.data.list.get(position).tel);
        viewHolder.timeText.setText(be.data.list.get(position).businessHours);
        // TextUtils.equals treats two nulls as equal, so a null id marks rows with a null id. Both
        // radio views are set in each branch to clear state left by recycling.
        if (TextUtils.equals(id, be.data.list.get(position).id)) {
            viewHolder.selectedRadio.setVisibility(View.VISIBLE);
            viewHolder.normalRadio.setVisibility(View.GONE);
        } else {
            viewHolder.selectedRadio.setVisibility(View.GONE);
            viewHolder.normalRadio.setVisibility(View.VISIBLE);
        }
        // The address text shows the shop's description field.
        viewHolder.addressText.setText(be.data.list.get(position).description);

        return convertView;
    }

    static class ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView timeText;
        RadioButtonSelectStyleView selectedRadio;
        RadioButtonNormalStyleView normalRadio;
    }
}
