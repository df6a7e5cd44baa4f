/*
 * Supplies label views to a custom list container: getCount reports the size of the label list,
 * and getView puts each label's name into a row, reusing a passed-in view and its tagged holder
 * when one is offered.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsLabelBean;

import java.util.ArrayList;

public class LabelListAdapter extends CustomAdapter {

    private Context context;

    /**
     * Kept by reference as given, so later changes to the caller's list appear on the next
     * getCount or getView.
     */
    private ArrayList<NewsLabelBean.LabelData> labelList;

    public LabelListAdapter(Context context,ArrayList<NewsLabelBean.LabelData> label) {
        this.context = context;
        this.labelList = label;
    }

    @Override
    public int getCount() {
        return labelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder mHolder;
        if (convertView == null) {
            mHolder=new LabelViewHolder();
            // The holder is created and tagged only on this inflate path, which is what makes the
            // later getTag cast valid.
            convertView = View.inflate(this.context,R.layout.item_news_label_tv,null);
            mHolder.labelText=convertView.findViewById(R.id.tv_att);
            convertView.setTag(mHolder);
        } else {
            //拿到缓存的视图
            mHolder=(LabelViewHolder)convertView.getTag();
        }

        //根据视图初始化内容，如文本
        mHolder.labelText.setText(labelList.get(position).labelName);

        return convertView;

    }

    static class LabelViewHolder{
        private TextView labelText;
    }

}
