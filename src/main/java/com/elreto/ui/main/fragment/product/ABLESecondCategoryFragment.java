/*
 * Shows a two-level category list: top-level entries in a vertical list and, for entries that have
 * children, a four-column grid of sub-categories whose icons are font glyphs or remote images.
 * Each refresh first shows the JSON cached in shared preferences, if it parses to a non-empty
 * list, then requests the list from the network, stores the raw response in that cache and shows
 * the result. configureRefreshHolder fills classData, and onBackClick builds the adapter once and
 * afterwards gives it the new list. A tap on a childless entry or on a grid cell reports its class
 * ID and name through onItemSelected.
 */
package com.elreto.ui.main.fragment.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.product.base.BaseCategory;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;
import java.util.Map;

public abstract class ABLESecondCategoryFragment extends BaseCategory {
    /**
     * Current category data, from the cache or the latest response; onBackClick reads its list.
     */
    private LoveClassBean classData;
    private CommonRecyclerAdapter adapter;

    /**
     * Cached data is shown only when it parses to a non-empty list; a parse error just leaves the
     * cache unused. The network request runs either way, so the list can be drawn twice, once from
     * the cache and once from the response.
     */
    private void configureRefreshHolder() {
        // 首先拿取缓存
        String cache = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), "able_Second_category_fragment_cache", "Second_data_cache");
        if (!TextUtils.isEmpty(cache)) {
            LoveClassBean tempData = null;
            try {
                tempData = new Gson().fromJson(cache, LoveClassBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tempData != null && tempData.data != null && tempData.data.list != null && tempData.data.list.size() > 0) {
                classData = null;
                classData = tempData;
                onBackClick();
            }
        }

        // 缓存拿取设置完毕以后获取网络数据
        Map<String, String> params = CommonParams.buildParamsWithVersion(getContext());
        RequestManager.getInstance(getContext()).get("https://api.store.example/store/api/Class/GetCategoryListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                // The refresh indicator is stopped on both success and failure.
                refreshLayout.endRefreshing();
                LogUtil.verbose("BaseCategory", "收藏类别:" + json);
                classData = null;
                try {
                    classData = new Gson().fromJson(json, LoveClassBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 请求成功保存缓存
                ABLESharedPreferencesUtils.setSharedPreferences(getContext(), "able_Second_category_fragment_cache", "Second_data_cache", json);
                // The cache write above does not depend on this check. A response without a
                // non-empty list leaves a new, empty LoveClassBean in classData.
                if (classData == null || classData.data == null || classData.data.list == null || classData.data.list.size() <= 0) {
                    classData = new LoveClassBean();
                }
                onBackClick();
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // On failure classData keeps whatever the cache or an earlier response put there.
                refreshLayout.endRefreshing();
                ABLEToastUtils.showToast(getActivity(), LanguageDaoUtils.getStrByFlag(getContext(), "NetworkError"));
            }
        });
    }

    /**
     * Called after each cache hit and each response. It sets a fresh LinearLayoutManager every
     * time, builds the adapter on the first call and later hands the existing adapter the new
     * list.
     */
    private void onBackClick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new CommonRecyclerAdapter<LoveClassBean.ClassData>(getContext(), classData.data.list) {
                @Override
                public void onBind(Holder holder, int position, final LoveClassBean.ClassData item) {
                    RecyclerView itemRecyclerView = holder.getView(R.id.item_recycler_view);
                    LinearLayout categoryLayout = holder.getView(R.id.category_layout);
                    holder.setText(R.id.name, item.name);

                    // Entries with children show the nested grid and make the row itself not
                    // clickable; childless entries hide the grid and open their own category when
                    // tapped.
                    if (item.hasChild == 1) {
                        itemRecyclerView.setVisibility(View.VISIBLE);
                        categoryLayout.setClickable(false);
                        // Rows are the child count divided by 4, rounded up. For example, 9
                        // children give 2 plus 1 for the remainder, so 3 rows and a height of 3
                        // times 115 dp.
                        int size = item.child.size() / 4;
                        if (item.child.size() % 4 != 0) {
                            size++;
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(context, 115) * size);
                        itemRecyclerView.setLayoutParams(params);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                        itemRecyclerView.setLayoutManager(gridLayoutManager);
                        // A new grid adapter is made on every bind, so a recycled row always shows
                        // the children of its current item.
                        SecondCategoryAdapter adapter = new SecondCategoryAdapter(context, item.child);
                        itemRecyclerView.setAdapter(adapter);
                    } else {
                        itemRecyclerView.setVisibility(View.GONE);
                        categoryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemSelected(0, item.classID, item.name);
                            }
                        });
                    }
                }

                @Override
                public int setLayoutId(int type) {
                    return R.layout.item_second_category_recycler_view;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addDatas(classData.data.list);
        }
    }

    /**
     * Pull-to-refresh reruns the whole cache-then-network load.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        configureRefreshHolder();
    }

    @Override
    protected void initData() {
    }

    /**
     * Binds one sub-category cell of the four-column grid: its name, its icon, and a tap that
     * calls onItemSelected.
     */
    public class SecondCategoryAdapter extends CommonRecyclerAdapter<LoveClassBean.ClassData> {
        public SecondCategoryAdapter(Context context, ArrayList<LoveClassBean.ClassData> datas) {
            super(context, datas);
        }

        @Override
        public void onBind(Holder holder, int position, final LoveClassBean.ClassData item) {
            holder.setText(R.id.name, item.name);
            ImageView iconIV = holder.getView(R.id.icon_iv);
            TextView iconTextView = holder.getView(R.id.icon_tv);
            // When iconPath is empty, neither icon view's visibility is changed.
            if (!TextUtils.isEmpty(item.iconPath)) {
                // Paths that don't start with http are treated as glyph codes: a code starting
                // with f uses the FontAwesome font asset, and any other code uses the Glyphicons
                // asset.
                if (!item.iconPath.startsWith("http")) {
                    iconIV.setVisibility(View.GONE);
                    iconTextView.setVisibility(View.VISIBLE);
                    Typeface font;
                    if (item.iconPath.startsWith("f")) {
                        font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                    } else {
                        font = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                    }
                    iconTextView.setTypeface(font);
                    iconTextView.setTextColor(Color.BLACK);
                    // The code is wrapped as an HTML character entity. For example, "f015" becomes
                    // "&#xf015;", which Html.fromHtml turns into a single character.
                    String iconStr = "&#x" + item.iconPath + ";";
                    iconTextView.setText(Html.fromHtml(iconStr));
                } else {
                    iconTextView.setVisibility(View.GONE);
                    iconIV.setVisibility(View.VISIBLE);
                    // Remote icons load a 110x110 variant of the path and show a 40x40 variant as
                    // the thumbnail while the larger one loads.
                    RequestBuilder builder = Glide.with(context).load(item.iconPath + "_110x110.ashx");
                    builder.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
                    builder.thumbnail(Glide.with(context).load(item.iconPath + "_40x40.ashx"));
                    builder.into(iconIV);
                }
            }

            LinearLayout categoryLayout = holder.getView(R.id.second_category_layout);
            categoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelected(0, item.classID, item.name);
                }
            });
        }

        @Override
        public int setLayoutId(int type) {
            return R.layout.item_sub_second_category_recycler_view;
        }
    }
}
