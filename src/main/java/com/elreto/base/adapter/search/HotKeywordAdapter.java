/*
 * Supplies one label view per keyword to the flowing list through CustomAdapter's count, item, id
 * and view methods, over a fixed keyword array. A view is inflated only when none is recycled, and
 * its label is cached as the view's tag. The text is then set for the current position.
 */
package com.elreto.base.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.elreto.base.R;

/**
 * One label per hot search keyword, for the flowing keyword list of the search screen.
 */
public class HotKeywordAdapter extends CustomAdapter {

    private Context context;
    /**
     * The caller's array is held as given, and its length sets the count.
     */
    private String[] keywords;

    public HotKeywordAdapter(Context context, String[] keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.length;
    }

    @Override
    public Object getItem(int position) {
        return keywords[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView keywordText;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_keyword_tv, null);
            keywordText = convertView.findViewById(R.id.tv_att);
            // The TextView itself serves as the tag with no holder class, since the row has only
            // one field.
            convertView.setTag(keywordText);
        } else {
            keywordText = (TextView) convertView.getTag();
        }
        keywordText.setText(keywords[position]);
        return convertView;
    }
}
