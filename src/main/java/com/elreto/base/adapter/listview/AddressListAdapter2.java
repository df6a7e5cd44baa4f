/*
 * Backs a ListView of shipping addresses from an AddressListBean, recycling each row's views
 * through a ViewHolder kept in the row's tag. Each row shows the receiver name, phone and address.
 * When IsDefault is 1, the address is prefixed with a red bracketed label looked up through
 * LanguageDaoUtils. Taps on the row layout or the edit icon come back to this adapter's onClick,
 * which reads the position stored in the tapped view's tag and forwards it to the
 * AddressClickListener given at construction.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class AddressListAdapter2 extends BaseAdapter implements View.OnClickListener {

    private AddressListBean be;
    private Context context;
    //点击监听
    private AddressClickListener listener;

    public AddressListAdapter2(Context context, AddressListBean be, String id, AddressClickListener listener) {
        this.context = context;
        this.be = be;
        // The listener may be null; onClick then ignores taps.
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null bean gives an empty list, so ListView never asks getItem or getView for a row.
        if (be == null) {
            return 0;
        }
        return be.data.size();
    }

    @Override
    public Object getItem(int position) {
        return be.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and caches its views in the tag; recycled
        // rows reuse them without further findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopingaddresslist_listview_v2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(be.data.get(position).getReceiverName(context));
        viewHolder.phoneText.setText(be.data.get(position).getPhone());

        // Html.fromHtml renders the FONT tag so only the label is red; the address text is
        // appended after the closing tag and is parsed as HTML too. The else branch sets plain
        // text, so a recycled row loses a label left from its previous position.
        if (be.data.get(position).IsDefault == 1) {
            String str = "<FONT COLOR='#FF0000'>[" + LanguageDaoUtils.getStrByFlag(context, "default") + "]</FONT>";
            viewHolder.addressText.setText(Html.fromHtml(str
                    + be.data.get(position).getAdressString()));
        } else {
            viewHolder.addressText.setText(be.data.get(position).getAdressString());
        }

        // Tags are rewritten on every bind because a recycled view can move to another position;
        // onClick casts them back to Integer.
        viewHolder.editIcon.setTag(position);
        viewHolder.addressLayout.setTag(position);
        viewHolder.editIcon.setOnClickListener(this);
        viewHolder.addressLayout.setOnClickListener(this);


        return convertView;
    }

    @Override
    public void onClick(View v) {

        if (listener == null) {
            return;
        }
        // Both views share this adapter as their listener, so the view id decides which callback
        // runs.
        if (v.getId() == R.id.address_layout) {
            listener.onAddressClick((Integer) v.getTag());
        } else if (v.getId() == R.id.edit_iv) {
            listener.onEditClick((Integer) v.getTag());
        }
    }

    public interface AddressClickListener {

        void onAddressClick(int position);

        void onEditClick(int position);
    }

    static class ViewHolder {
        LinearLayout addressLayout;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView editIcon;

        ViewHolder(View view) {
            addressLayout = view.findViewById(R.id.address_layout);
            nameText = view.findViewById(R.id.tv_name);
            phoneText = view.findViewById(R.id.tv_phone);
            addressText = view.findViewById(R.id.tv_address);
            editIcon = view.findViewById(R.id.edit_iv);
        }
    }
}
