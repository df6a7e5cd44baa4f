/*
 * Renders each menu entry of the scan screen's grid as an icon card with a white label, showing
 * the pressed icon and highlighted card when its state flag is set.
 */
package com.elreto.lib_zxing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.elreto.lib_zxing.R;
import com.elreto.lib_zxing.bean.MenuBean;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

import java.util.List;

public class GridMenuAdapter extends CommonAdapter<MenuBean> {
    /**
     * Every row is inflated from item_grid_view.
     */
    public GridMenuAdapter(Context context, List<MenuBean> mDatas) {
        super(context, mDatas, R.layout.item_grid_view);
    }

    @Override
    public void convert(ViewHolder holder, int position, MenuBean item) {
        TextView textView = (TextView) holder.getView(R.id.item_menu_name);
        CardView cardView = (CardView) holder.getView(R.id.myself_icon_card_view);
        textView.setTextColor(Color.WHITE);
        // Both branches set the icon and the background, because a reused row view may still show
        // the other state.
        if (item.state) {
            holder.setImageResource(R.id.item_menu_icon, item.icon_press);
            cardView.setBackgroundResource(R.drawable.drawable_item_scan);
        } else {
            holder.setImageResource(R.id.item_menu_icon, item.icon_normal);
            cardView.setBackgroundResource(R.drawable.drawable_item_scan_nomal);
        }
        textView.setText(item.menuName);
    }
}
