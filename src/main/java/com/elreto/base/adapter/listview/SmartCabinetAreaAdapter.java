/*
 * Lists smart-cabinet pickup points for a single-choice picker. Each row shows the point's name,
 * time and address. Exactly one of two radio-style views is visible on each row, depending on
 * whether the row's edCode equals the selectedCode given at construction. setAreas swaps the list
 * and calls notifyDataSetChanged so the ListView rebinds. selectedCode is assigned only in the
 * constructor, so the marked row can change only through a new adapter.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.view.radio.RadioButtonNormalStyleView;
import com.elreto.base.view.radio.RadioButtonSelectStyleView;

import java.util.List;

public class SmartCabinetAreaAdapter extends BaseAdapter {

    private Context context;
    private List<SmartCabinetAreaBean.ListBean> areas;
    private String selectedCode;

    public SmartCabinetAreaAdapter(Context context, List<SmartCabinetAreaBean.ListBean> areas, String selectedCode) {

        this.context = context;
        this.areas = areas;
        this.selectedCode = selectedCode;
    }

    /**
     * 设置智取柜网点
     */
    public void setAreas(List<SmartCabinetAreaBean.ListBean> areas) {

        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // areas must not be null whenever the list asks for its count.
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the area bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder viewHolder;
        // Inflates and caches the row's views on first use; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_activity_smart_cabinet_area_listview, null);
            viewHolder = new AreaViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.selectedRadio = (RadioButtonSelectStyleView) convertView.findViewById(R.id.radio_select);
            viewHolder.normalRadio = (RadioButtonNormalStyleView) convertView.findViewById(R.id.radio_normal);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AreaViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(areas.get(position).name);
        viewHolder.timeText.setText(areas.get(position).time);
        // TextUtils.equals counts two nulls as equal, so a null selectedCode marks any row whose
        // edCode is null. Both views get a visibility in each branch so a recycled row never keeps
        // a stale marker.
        if (TextUtils.equals(selectedCode, areas.get(position).edCode)) {
            viewHolder.selectedRadio.setVisibility(View.VISIBLE);
            viewHolder.normalRadio.setVisibility(View.GONE);
        } else {
            viewHolder.selectedRadio.setVisibility(View.GONE);
            viewHolder.normalRadio.setVisibility(View.VISIBLE);
        }
        viewHolder.addressText.setText(areas.get(position).address);

        return convertView;
    }

    static class AreaViewHolder {
        TextView nameText;
        TextView addressText;
        TextView timeText;
        RadioButtonSelectStyleView selectedRadio;
        RadioButtonNormalStyleView normalRadio;
    }
}
