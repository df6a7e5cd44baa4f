/*
 * Shows one level of a product category tree as a vertical list, loaded from a server by parent
 * id. A pull-to-refresh start reaches onBGARefreshLayoutBeginRefreshing, which takes the parent id
 * from the fragment arguments, or "0" for the root, and passes it to loadCategories. For the root,
 * cached JSON from shared preferences is shown first, then the server reply replaces it and
 * rewrites the cache. parentIdBean is the shared state: loadCategories replaces it, showCategories
 * builds a new adapter over it, and the click handler reads the tapped row from it.
 */
package com.elreto.ui.main.fragment.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.CateGoryFirstParentIdBean;
import com.elreto.ui.main.fragment.product.base.BaseCategory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Subclasses supply openProductList. The refreshLayout, recyclerView and parentIdBean used here
 * are not declared in this class.
 */
public abstract class ABLECategoryFragment extends BaseCategory {
    /**
     * Binds each entry of data.data to one row. The adapter is also the click listener for every
     * row's card and child marker, and forwards the position stored in the clicked view's tag.
     */
    public class FirstRecyclerViewAdapter extends RecyclerView.Adapter<FirstRecyclerViewAdapter.CategoryViewHolder> implements View.OnClickListener {

        private Context context;
        private CateGoryFirstParentIdBean data;
        private FirstItemClickListener itemClickListener;

        public FirstRecyclerViewAdapter(Context context, CateGoryFirstParentIdBean data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_* attributes on the item's root view
            // are not applied.
            View view = View.inflate(context, R.layout.item_fragment_category_recyclerview, null);
            CategoryViewHolder viewHolder = new CategoryViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // data.data must be non-null and hold an entry at every bound position, since each
            // bind reads it directly.
            holder.nameView.setText(data.data.get(position).Name);

            // Only HasChild == 1 shows the child marker and divider. INVISIBLE rather than GONE
            // keeps their space, so names stay aligned across rows.
            if (data.data.get(position).HasChild != 1) {
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
            }

            // The card and the marker both carry the row position as their tag and share this
            // adapter as listener, so onItemClick tells them apart by view type.
            holder.cardView.setTag(position);
            holder.cardView.setOnClickListener(this);
            holder.iconView.setTag(position);
            holder.iconView.setOnClickListener(this);
            String logoIcon = data.data.get(position).IconPath;
            // IconPath selects the logo: empty hides both logo views, a value starting with "http"
            // loads an image, and any other value is treated as a hex glyph code.
            if (!TextUtils.isEmpty(logoIcon)) {
                if (!logoIcon.startsWith("http")) {
                    holder.logoView.setVisibility(View.GONE);
                    holder.logoTextView.setVisibility(View.VISIBLE);
                    Typeface iconfont;
                    // FontAwesome or Glyphicons icon font
                    if (logoIcon.startsWith("f")) {
                        // Only the first character decides the font: "f07a" uses the FontAwesome
                        // asset, while a code such as "e001" falls through to Glyphicons. The
                        // typeface is created from the asset on each bind.
                        iconfont = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                    } else {
                        iconfont = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                    }
                    holder.logoTextView.setTypeface(iconfont);
                    holder.logoTextView.setTextColor(Color.BLACK);
                    // setTextSize(float) takes sp units, so the glyph scales with the user's font
                    // size setting.
                    holder.logoTextView.setTextSize(20);
                    // Builds an HTML numeric entity so the hex code renders as one font glyph. For
                    // example "f07a" becomes "&#xf07a;".
                    holder.logoTextView.setText(Html.fromHtml("&#x"+ logoIcon + ";"));
                }else {
                    holder.logoTextView.setVisibility(View.GONE);
                    holder.logoView.setVisibility(View.VISIBLE);
                    // The 110x110 image is the main request. The 40x40 variant is attached through
                    // thumbnail(...) as a lighter companion load into the same view.
                    RequestBuilder<Drawable> thumbnailRequestBuilder = Glide.with(context)
                            .load(logoIcon + "_110x110.ashx");
                    // The default options plus fitCenter apply to the 110x110 request. The
                    // thumbnail request is built separately and does not receive them here.
                    thumbnailRequestBuilder.apply(FingerthGlideUtils
                            .getDefaultOptions().fitCenter());
                    thumbnailRequestBuilder.thumbnail(Glide.with(context)
                            .load(logoIcon + "_40x40.ashx"));
                    // into(...) starts the load, so all options and the thumbnail must be attached
                    // to the builder before this call.
                    thumbnailRequestBuilder.into(holder.logoView);
                }

            } else {
                // With no IconPath, GONE removes the logo slot entirely, so the name takes its
                // place.
                holder.logoTextView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the default type, so every row shares one layout and one holder type.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // showCategories(true) passes an empty list, so the list then shows zero rows.
            return data.data.size();
        }

        @Override
        public void onClick(View v) {
            // The tag was set as an int in onBindViewHolder. Clicks made before a listener is set
            // are dropped.
            int position = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        /**
         * showCategories sets this right after each adapter is created.
         */
        public void setMyFirstItemOnclickListener(FirstItemClickListener myItemClickListener) {
            this.itemClickListener = myItemClickListener;
        }

        /**
         * Looks up each row's views once, when the row is inflated, so binding does not search the
         * view tree again.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {

            private CardView cardView;
            private ImageView iconView;
            private ImageView logoView;
            private TextView logoTextView;
            private TextView nameView;
            private View lineView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.card_view);
                iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
                logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
                logoTextView = (TextView) itemView.findViewById(R.id.tvLogo);
                nameView = (TextView) itemView.findViewById(R.id.tvName);
                lineView = itemView.findViewById(R.id.line);
            }
        }

    }

    /**
     * Called when a row's card is tapped, with that row's class id and name.
     */
    protected abstract void openProductList(String classId,String className);

    /**
     * Parent "0" reads the cache first, and every call then requests from the server regardless of
     * whether the cache was shown. Other parent ids skip the cache.
     */
    private void loadCategories(final String parentId) {

        //从缓存中取
        if (TextUtils.equals(parentId, "0")) {
            String str = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(),
                    "able_category_fragment_cache",
                    "data_cache");
            if (!TextUtils.isEmpty(str)) {
                CateGoryFirstParentIdBean cateGoryIconBean = null;
                try {
                    cateGoryIconBean = new Gson().fromJson(str, CateGoryFirstParentIdBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A cached list counts only if it parses and its first element is non-null.
                // Otherwise nothing is shown yet and the refresh indicator keeps running until the
                // request ends.
                if (cateGoryIconBean != null && cateGoryIconBean.data != null && cateGoryIconBean.data.size() > 0 && cateGoryIconBean.data.get(0) != null) {
                    // The refresh indicator stops early because rows are already on screen; the
                    // network reply later rebuilds the list.
                    refreshLayout.endRefreshing();
                    parentIdBean = null;
                    parentIdBean = cateGoryIconBean;
                    showCategories(false);
                }
            }
        }

        // Request parameters are the common ones plus parentId, DeviceType "0" and CommUserId,
        // which falls back to "0" when the app info has no user id.
        Map commonParams = CommonParams.buildParams(getContext());
        commonParams.put("parentId", "" + parentId);
        commonParams.put("DeviceType", "0");
        LogoBeanV5 aPP = AppInfoUtils.getAppInfo(getContext());
        if (aPP != null && aPP.data != null && !TextUtils.isEmpty(aPP.data.commUserId))
            commonParams.put("CommUserId", aPP.data.commUserId);
        else
            commonParams.put("CommUserId", "0");
        RequestManager.getInstance(getContext()).get("https://api.shop.example/shop/api/class/GetListByParentId", commonParams,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        // The refresh indicator is stopped before parsing, so it ends even when
                        // the reply cannot be parsed.
                        refreshLayout.endRefreshing();
                        CateGoryFirstParentIdBean cateGoryIconBean = null;
                        try {
                            GsonUtils gsonUtils = new GsonUtils();
                            cateGoryIconBean = gsonUtils.getGson().fromJson(json,
                                    CateGoryFirstParentIdBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The same check as for the cache. Only a root-level reply is cached, as
                        // the raw JSON string, so later cache reads parse exactly what the server
                        // sent.
                        if (cateGoryIconBean != null && cateGoryIconBean.data != null && cateGoryIconBean.data.size() > 0 && cateGoryIconBean.data.get(0) != null) {
                            parentIdBean = null;
                            parentIdBean = cateGoryIconBean;
                            if (TextUtils.equals(parentId, "0")) {
                                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                                        "able_category_fragment_cache",
                                        "data_cache", json);
                            }
                            showCategories(false);
                        } else {
                            // An empty or unparsable root reply clears the cache, so the old root
                            // list is not shown on the next load.
                            if (TextUtils.equals(parentId, "0")) {
                                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                                        "able_category_fragment_cache",
                                        "data_cache", "");
                            }
                            showCategories(true);
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String error) {
                        // On failure only the indicator stops; whatever list is on screen, cached
                        // or earlier, stays.
                        refreshLayout.endRefreshing();
                    }
                });
    }

    /**
     * true replaces parentIdBean with an empty list. Each call installs a new layout manager and
     * adapter, so the list starts again from the top.
     */
    private void showCategories(boolean isnull) {
        if (isnull) {
            parentIdBean = null;
            parentIdBean = new CateGoryFirstParentIdBean();
            parentIdBean.data = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FirstRecyclerViewAdapter fifthRecyclerViewAdapter = new FirstRecyclerViewAdapter(
                getContext(), parentIdBean);
        recyclerView.setAdapter(fifthRecyclerViewAdapter);
        fifthRecyclerViewAdapter
                .setMyFirstItemOnclickListener(new FirstItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rows are read from parentIdBean at tap time. In the shown code each
                        // replacement of parentIdBean is followed by showCategories, so the
                        // adapter and this lookup refer to the same list.
                        int isSuit = parentIdBean.data.get(position).IsSuit;
                        String className = parentIdBean.data.get(position).Name;
                        String classId = parentIdBean.data.get(position).ClassID;
                        // A CardView means the row itself was tapped; an ImageView means the child
                        // marker.
                        if (view instanceof CardView) {
                            openProductList(classId,className);
                            LogUtil.error("m_tag_class","进入商品列表:"+classId);
                        } else if (view instanceof ImageView) {
                            LogUtil.error("m_tag_class","進入子類:"+classId);
                            // "serviceTypeId" is the key onBGARefreshLayoutBeginRefreshing reads
                            // from the arguments, so this class id can become the next parent id.
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("serviceTypeId", classId);
                            bundle1.putSerializable("serviceTypeName", className);

                            //分類下存在子類筆記
                            onArgumentsReceived(bundle1);
                        }
                    }
                });
    }

    /**
     * Passes the tapped view, not just the position, so the handler can tell the card from the
     * marker.
     */
    public interface FirstItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without arguments the root level "0" is loaded; otherwise "serviceTypeId" is the parent
        // id.
        Bundle arguments = getArguments();
        if (arguments == null) {
            loadCategories("0");
        } else {
            String id = arguments.getString("serviceTypeId");
            loadCategories(id);
        }
    }

    @Override
    protected void initData() {
        // Only logs; loading is driven by the refresh callback, not by this method.
        LogUtil.error("m_tag_calss","分类界面5");
    }
}
