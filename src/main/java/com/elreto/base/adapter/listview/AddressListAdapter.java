/*
 * Fills a ListView with shipping addresses from an AddressListBean, one row per entry in its data
 * list. getView reuses rows through a holder kept in the view tag and writes the name, phone and
 * address text. It also switches the default area between a checked box labelled "default" and an
 * unchecked prompt to make the address the default. Each clickable area carries its row position
 * as a tag and shares this adapter as its click listener. onClick then dispatches by view id and
 * reports edit, set-default or delete to the OnAddressActionListener. setAddressBean replaces the
 * list and refreshes.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * 收货地址适配器
 */
public class AddressListAdapter extends BaseAdapter implements View.OnClickListener {
    private AddressListBean addressBean;
    private Context context;
    private OnAddressActionListener listener;


    public AddressListAdapter(Context context, AddressListBean addressBean, OnAddressActionListener listener) {
        this.context = context;
        this.addressBean = addressBean;
        this.listener = listener;
    }

    public void setAddressBean(AddressListBean addressBean) {
        this.addressBean = addressBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the data list directly, so addressBean and its data list must be
        // non-null before the ListView asks for rows.
        return addressBean.data.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBean.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an address when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        // A new row is inflated and given a holder only when the ListView has no view to recycle;
        // otherwise the holder stored in the tag is reused, so findViewById runs once per row
        // view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_addresslist_listview_v2, null);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        //收货人姓名、联系方式及收货人地址
        holder.nameTv.setText(addressBean.data.get(position).getReceiverName(context));
        holder.phoneTv.setText(addressBean.data.get(position).getPhone());
        holder.addressTv.setText(addressBean.data.get(position).getAdressString());
        //默认与非默认的样式
        if (addressBean.data.get(position).IsDefault == 1) {//默认地址
            String attr = "<FONT COLOR='" + AppInfoUtils.getBtnColor() + "'>" + LanguageDaoUtils.getStrByFlag(context, "default") + "</FONT>";
            holder.defaultBox.setChecked(true);
            holder.defaultTv.setText(LanguageDaoUtils.getStrByFlag(context, "default"));
        } else {
            holder.defaultBox.setChecked(false);
            holder.defaultTv.setText(LanguageDaoUtils.getStrByFlag(context, "setAsTheDefaultAddress"));
        }
        // Labels are looked up through LanguageDaoUtils by flag name on every bind.
        holder.editTv.setText(LanguageDaoUtils.getStrByFlag(context, "edit"));
        holder.deleteTv.setText(LanguageDaoUtils.getStrByFlag(context, "delete"));
        // Positions are tagged again on every bind because a recycled row may now show another
        // position; onClick reads these tags instead of a captured position.
        holder.detailLayout.setTag(position);
        holder.defaultLayout.setTag(position);
        holder.editLayout.setTag(position);
        holder.deleteLayout.setTag(position);
        // The adapter itself is the one click listener for all four areas.
        holder.detailLayout.setOnClickListener(this);
        holder.defaultLayout.setOnClickListener(this);
        holder.editLayout.setOnClickListener(this);
        holder.deleteLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Without a listener, taps do nothing.
        if (listener == null) {
            return;
        }
        // Tapping the address details and tapping edit both lead to onEditAddress.
        if (i == R.id.detail_layout || i == R.id.edit_layout) {
            int position = (int) v.getTag();
            listener.onEditAddress(position);
        } else if (i == R.id.default_layout) {
            int position = (int) v.getTag();
            // Tapping the default area of an address that is already default is ignored, so the
            // listener only hears about a change.
            if (addressBean.data.get(position).IsDefault != 1) {
                listener.onSetDefaultAddress(position);
            }
        } else if (i == R.id.delect_layout) {
            int position = (int) v.getTag();
            listener.onDeleteAddress(position);
        }
    }

    /**
     * Plain holder cached in the row's tag; its fields are looked up once in the constructor.
     */
    class AddressViewHolder {
        LinearLayout detailLayout;
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        LinearLayout defaultLayout;
        TextView defaultTv;
        CheckBox defaultBox;
        LinearLayout editLayout;
        TextView editTv;
        LinearLayout deleteLayout;
        TextView deleteTv;

        AddressViewHolder(View view) {
            detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            phoneTv = (TextView) view.findViewById(R.id.tv_phone);
            addressTv = (TextView) view.findViewById(R.id.tv_address);
            defaultLayout = (LinearLayout) view.findViewById(R.id.default_layout);
            defaultTv = (TextView) view.findViewById(R.id.default_tv);
            defaultBox = (CheckBox) view.findViewById(R.id.default_box);
            editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
            editTv = (TextView) view.findViewById(R.id.edit_tv);
            deleteLayout = (LinearLayout) view.findViewById(R.id.delect_layout);
            deleteTv = (TextView) view.findViewById(R.id.delect_tv);
        }
    }

    /**
     * Each callback receives the list position, which indexes addressBean.data.
     */
    public interface OnAddressActionListener {
        void onEditAddress(int position);

        void onSetDefaultAddress(int position);

        void onDeleteAddress(int position);
    }
}
