/*
 * Adapts a list of CountryCode entries to a ListView through the usual BaseAdapter methods.
 * getView inflates a row only when no recycled view is given and caches the row's two TextViews in
 * a ViewHolder stored as the view's tag. It then refills the name and area code for the current
 * position.
 */
package com.elreto.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.CountryCodeBean;

import java.util.List;

/**
 * Rows of the phone area code picker: the country's name and its code as "+852". The order is
 * the list's, so a chosen index points into the same list.
 */
public class CountryCodeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list reference and reads it on every call. Later changes to the list show
     * after notifyDataSetChanged.
     */
    private List<CountryCodeBean.CountryCode> countries;

    public CountryCodeAdapter(Context context, List<CountryCodeBean.CountryCode> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh view is inflated and searched; a recycled view already carries its holder
        // as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_country_code_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.codeText = convertView.findViewById(R.id.tv_att);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(countries.get(position).name);
        // The plus sign is added here, so an areaCode of 852 shows as "+852".
        viewHolder.codeText.setText("+" + countries.get(position).areaCode);
        return convertView;
    }

    static class ViewHolder {
        TextView nameText;
        TextView codeText;
    }
}
