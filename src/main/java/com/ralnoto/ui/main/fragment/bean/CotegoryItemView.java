/*
 * Composite home-page row that inflates into itself a layout holding an image, three title texts
 * and a horizontal RecyclerView of product cards. Both shorter constructors reach the
 * three-argument one, which stores the context and inflates, so every setter can rely on the child
 * views being found. setRecyclerViewData builds the inner adapter on its first call; later calls
 * swap the list and ask for a full rebind. The inner adapter binds each HomeFragmentCotegoryBean
 * to one grid item card.
 */
package com.ralnoto.ui.main.fragment.bean;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.R;
import com.ralnoto.base.model.product.HomeFragmentCotegoryBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class CotegoryItemView extends LinearLayout {

    private RecyclerView recyclerView;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private ImageView iv;
    private Context context;
    private ForRecyclerViewAdapter adapter;

    public CotegoryItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CotegoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CotegoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inteView();
    }

    private void inteView() {
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // the lookups below search its new children.
        View v = View.inflate(context, R.layout.view_custom_home_category_item, this);

        iv = (ImageView) v.findViewById(R.id.custom_view_iv);
        tvTitle1 = (TextView) v.findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) v.findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) v.findViewById(R.id.tv_title3);
        recyclerView = (RecyclerView) v.findViewById(R.id.custom_view_recyclerview);

        // A horizontal, non-reversed layout lays the cards out in one sideways-scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setTitle(String title1, String title2, String title3) {
        tvTitle1.setText(title1);
        tvTitle2.setText(title2);
        tvTitle3.setText(title3);
    }

    public void setTitle1(String title1) {
        tvTitle1.setText(title1);
    }

    public void setTitle2(String title2) {
        tvTitle2.setText(title2);
    }

    public void setTitle3(String title3) {
        tvTitle3.setText(title3);
    }

    public void setImageViewResource(int res){
        iv.setImageResource(res);
    }

    public void setImageViewUrl(String PhotoUrl) {
        // Glide loads the image asynchronously and sets it on iv once ready, tying the request to
        // the stored context.
        Glide.with(context)
                .load(PhotoUrl)
                .into(iv);
    }

    public void setRecyclerViewData( List<HomeFragmentCotegoryBean> list ) {
        // The first call creates and attaches the adapter; later calls reuse it, replacing the
        // list and calling notifyDataSetChanged so every visible card is rebound.
        if (adapter == null){
            adapter = new ForRecyclerViewAdapter(list);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

    }

    public class ForRecyclerViewAdapter extends RecyclerView.Adapter<ForRecyclerViewAdapter.ViewHolder> {
        private List<HomeFragmentCotegoryBean> list;

        public ForRecyclerViewAdapter(List<HomeFragmentCotegoryBean> list) {
            this.list = list;
        }

        /**
         * Only replaces the list reference; the caller must notify the adapter afterwards, as
         * setRecyclerViewData does.
         */
        public void setList(List<HomeFragmentCotegoryBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_grid, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HomeFragmentCotegoryBean bean = list.get(position);
            holder.tvName.setText(bean.name);
            // An int given straight to setText would be looked up as a string resource id, so the
            // count is turned into text first.
            holder.tvHot.setText(bean.mCount+"");
            holder.tvIcon.setImageResource(bean.drawableRes);
            // Every card shows the same fixed discount label, whatever the bean holds.
            holder.tvZhekou.setText("10%\nOFF");
            holder.tvPrice.setText(bean.price);
            holder.tvOldPrice.setText(bean.oldPrice);
            // Set on each bind, so recycled holders keep the strike-through on the old price;
            // setFlags replaces the paint's whole flag set with this one flag.
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvHot;
            private ImageView tvIcon;
            private TextView tvZhekou;
            private TextView tvPrice;
            private TextView tvOldPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, so binding only sets values.
                tvName = (TextView) itemView.findViewById(R.id.item_tv);
                tvHot = (TextView) itemView.findViewById(R.id.hot);
                tvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvZhekou = (TextView) itemView.findViewById(R.id.zhekou);
                tvPrice = (TextView) itemView.findViewById(R.id.item_price);
                tvOldPrice = (TextView) itemView.findViewById(R.id.item_old_price);
            }
        }
    }


}
