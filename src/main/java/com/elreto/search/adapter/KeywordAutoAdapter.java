/*
 * Feeds a list view with one text row per suggested keyword string, in array order. setKeywords
 * swaps the array and triggers a redraw, and getView reuses recycled rows through a holder stored
 * in the row's tag.
 */
package com.elreto.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.search.R;

/**
 * 用于关键字联想TextView的列表
 */
public class KeywordAutoAdapter extends BaseAdapter {

    //上下文
    private Context context;

    /**
     * Must be non-null because getCount reads its length; an empty array gives an empty list.
     */
    private String[] keywords;

    public KeywordAutoAdapter(Context context, String[] keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    /**
     * Assigning a new array alone would not refresh the list, so notifyDataSetChanged makes it
     * re-read its count and rows.
     */
    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keywords.length;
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
        KeywordViewHolder viewHolder;
        // Only a new row is inflated and searched for its text view; a recycled one reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_keyword_auto_tv_listview, null);
            viewHolder = new KeywordViewHolder();
            viewHolder.keywordText = convertView.findViewById(R.id.item_auto_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeywordViewHolder) convertView.getTag();
        }

        viewHolder.keywordText.setText(keywords[position]);
        return convertView;
    }

    class KeywordViewHolder {
        private TextView keywordText;
    }
}
