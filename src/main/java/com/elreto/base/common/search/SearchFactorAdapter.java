/*
 * Adapts condition.data.condtionlist to a list of SearchFactorItemView rows. Each getView creates
 * a new row and passes it its position, the whole condition and the listener through bind. The row
 * then reads its own entry and reports opening and closing by itself, so the adapter keeps no row
 * state.
 */
package com.elreto.base.common.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.view.search.SearchFactorItemView;
import com.elreto.base.view.search.callback.SettleListener;

/**
 * List of the filter attributes of a search condition, one expandable row each. The listener
 * hears when a row is opened or closed.
 */
public class SearchFactorAdapter extends BaseAdapter {

    private Context context;
    private SearchConditionBean condition;
    /**
     * Passed unchanged to every row.
     */
    private SettleListener listener;

    public SearchFactorAdapter(Context context, SearchConditionBean condition, SettleListener listener) {
        this.context = context;
        this.condition = condition;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return condition.data.condtionlist.size();
    }

    @Override
    public Object getItem(int position) {
        return condition.data.condtionlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bind adds the value row to the item, so a row is never reused for another position.
        SearchFactorItemView item = new SearchFactorItemView(context);
        item.bind(position, condition, listener);
        return item;
    }
}
