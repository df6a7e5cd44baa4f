/*
 * Feeds a list view with one text row per SearchHistory entry, showing each entry's keyword. The
 * caller owns the list. setItems swaps in a new list and asks the view to redraw, and getView
 * reuses recycled rows through a holder kept in the row's tag.
 */
package com.elreto.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.greendao.entity.SearchHistory;
import com.elreto.search.R;

import java.util.List;

/**
 * 用于历史搜索关键字TextView的列表
 */
public class HistoryAdapter extends BaseAdapter {

    //上下文
    private Context context;

    /**
     * Must be non-null before the list asks for rows, because getCount reads its size directly.
     */
    private List<SearchHistory> items;

    public HistoryAdapter(Context context, List<SearchHistory> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the reference, not the contents, then notifies so the list re-reads its count and
     * rows.
     */
    public void setItems(List<SearchHistory> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so inflating and the view lookup
        // run only for new rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_history_tv_listview, null);
            viewHolder = new HistoryViewHolder();
            viewHolder.historyText = convertView.findViewById(R.id.item_history_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        viewHolder.historyText.setText(items.get(position).getKeyword());
        return convertView;
    }

    class HistoryViewHolder {
        private TextView historyText;
    }
}
