/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * recycleradapter.CommonRecyclerAdapter, a RecyclerView adapter over a list that binds each item
 * into a layout chosen by its view type, with an optional header view before the items, an
 * optional foot view after them and a click listener on the item rows. Positions handed to
 * itemViewType, onBind and the listener are indexes into the list (the header not counted).
 */
package com.fingerth.commonadapter.recycleradapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<Holder> {

    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOT = -10002;

    public Context context;
    public List<T> mDatas;
    private View headerView;
    private View footView;
    private OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public CommonRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    /** The layout of an item row of the given view type. */
    public abstract int setLayoutId(int viewType);

    public abstract void onBind(Holder holder, int position, T data);

    /** The view type of the item at this list index; 0 unless overridden. */
    public int itemViewType(int position) {
        return 0;
    }

    /** Shows the given list in place of the current one. */
    public void addDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setFootView(View footView) {
        this.footView = footView;
        notifyDataSetChanged();
    }

    public void setNoFootView() {
        footView = null;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return (mDatas == null ? 0 : mDatas.size()) + headerCount() + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footView != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return itemViewType(position - headerCount());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new Holder(detached(headerView));
        }
        if (viewType == TYPE_FOOT) {
            return new Holder(detached(footView));
        }
        return new Holder(LayoutInflater.from(context).inflate(setLayoutId(viewType), parent, false));
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            // as wide as the list, like the item rows
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOT) {
            return;
        }
        final int index = position - headerCount();
        final T data = mDatas.get(index);
        onBind(holder, index, data);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(index, data);
                }
            });
        }
    }

    /** In a grid the header and foot view take a whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER || type == TYPE_FOOT ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
