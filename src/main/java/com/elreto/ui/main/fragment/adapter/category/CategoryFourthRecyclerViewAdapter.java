/*
 * Shows each child category's name in a recycler row and, on tap, posts a CategoryChildHolder
 * wrapping that child to the default EventBus for subscribers to handle.
 */
package com.elreto.ui.main.fragment.adapter.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.event.CategoryChildHolder;
import com.elreto.base.model.category.CategoryBSXBean;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CategoryFourthRecyclerViewAdapter extends CommonRecyclerAdapter<CategoryBSXBean.ChildBean> {
    public CategoryFourthRecyclerViewAdapter(Context context, List<CategoryBSXBean.ChildBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBind(Holder holder, int position, final CategoryBSXBean.ChildBean data) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        tvName.setText(data.name);
        // A new listener capturing the bound child is set on every bind, so a recycled row posts
        // the item it currently shows.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CategoryChildHolder(data));
            }
        });
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_fragment_category_fourth_child_recyclerview;
    }
}
