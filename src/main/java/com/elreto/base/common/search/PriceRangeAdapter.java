/*
 * Adapts condition.data.priceRanges to a grid of check cells. Each getView builds a fresh
 * SmoothCheckBoxView, titles it with the range's price string and checks it only when the range's
 * isChecked is set. Selection lives in the beans, so the host changes isChecked and refreshes the
 * adapter to redraw.
 */
package com.elreto.base.common.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.view.search.SmoothCheckBoxView;

/**
 * Grid of the preset price ranges of a search condition. Each cell shows "min-max" and is checked
 * when its range is the chosen one; the host toggles the cell on a tap.
 */
public class PriceRangeAdapter extends BaseAdapter {

    private Context context;
    private SearchConditionBean condition;

    public PriceRangeAdapter(Context context, SearchConditionBean condition) {
        this.context = context;
        this.condition = condition;
    }

    @Override
    public int getCount() {
        // condition, its data and priceRanges must all be non-null by the time the grid asks for
        // its count.
        return condition.data.priceRanges.size();
    }

    @Override
    public Object getItem(int position) {
        return condition.data.priceRanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell each time, so the checked state always comes from the bean.
        SmoothCheckBoxView cell = new SmoothCheckBoxView(context);
        cell.titleView.setText(condition.data.priceRanges.get(position).getPriceString());
        // Only the true case is set, which relies on a new cell starting unchecked. A reused
        // convertView would also need an explicit false branch.
        if (condition.data.priceRanges.get(position).isChecked) {
            cell.checkBox.setCheckedNoListener(true);
        }
        return cell;
    }
}
