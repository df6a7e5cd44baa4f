/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * listadapter.CommonListAdapter, a ListView/GridView adapter that inflates one layout per row,
 * reuses rows and hands each row's holder and item to convert.
 */
package com.fingerth.commonadapter.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> mDatas;
    private final int layoutId;

    public CommonListAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ListHolder holder, int position, T item);

    /** Shows the given list in place of the current one. */
    public void setRefresh(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListHolder) convertView.getTag();
        }
        convert(holder, position, getItem(position));
        return convertView;
    }
}
