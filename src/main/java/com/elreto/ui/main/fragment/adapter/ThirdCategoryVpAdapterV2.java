/*
 * Gives one ViewPager page to each top-level category in categoryData.data.list, and each page
 * lists that category's children vertically. A child whose hasChild is 1 expands into a
 * four-column grid of its own children, and that grid's height is set from its row count. Each
 * grid cell shows either a remote image or a glyph from a bundled icon font. Tapping a cell sends
 * its name and classID to the StringPairListener.
 */
package com.elreto.ui.main.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.listener.StringPairListener;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class ThirdCategoryVpAdapterV2 extends PagerAdapter {

    private Activity activity;
    private LoveClassBean categoryData;
    private StringPairListener categoryListener;

    public ThirdCategoryVpAdapterV2(Activity activity, LoveClassBean categoryData, StringPairListener categoryListener) {
        this.activity = activity;
        this.categoryData = categoryData;
        this.categoryListener = categoryListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is the number of top-level categories.
        return categoryData.data.list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and attached by container.addView at the end. The same view is
        // returned as the page key.
        View layout = LayoutInflater.from(activity).inflate(R.layout.vp_third_category, null, false);
        final RecyclerView thirdRecyclerView = (RecyclerView) layout.findViewById(R.id.category_recycler_view);
        thirdRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // When the data is missing or too short for this position, the page is still added, but
        // its list has no adapter.
        if (categoryData != null && categoryData.data != null && categoryData.data.list != null && categoryData.data.list.size() > position && categoryData.data.list.get(position) != null) {
            CommonRecyclerAdapter<LoveClassBean.ClassData> thirdAdapter = new CommonRecyclerAdapter<LoveClassBean.ClassData>(activity, categoryData.data.list.get(position).child) {
                @Override
                public void onBind(Holder holder, int i, final LoveClassBean.ClassData data) {
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_recycler_view);
                    LinearLayout categoryLayout = (LinearLayout) holder.getView(R.id.category_layout);
                    holder.setText(R.id.name, data.name);
                    // Rows with children are not clickable themselves and show their children's
                    // grid instead.
                    if (data.hasChild == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        categoryLayout.setClickable(false);
                        if (data.child != null && data.child.size() > 0 && data.child.get(0) != null) {
                            //判斷多一行沒
                            int row = data.child.size() / 4;
                            if (data.child.size() % 4 != 0) {
                                row++;
                            }
                            // Sets a fixed height from the rows. For 3 rows, the last child gets 3
                            // × 115dp + 20dp = 365dp and the others get 3 × 115dp − 4dp = 341dp.
                            if (i == categoryData.data.list.get(position).child.size() - 1) {
                                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row * ABLEStaticUtils.dp2px(context, 115) + ABLEStaticUtils.dp2px(context, 20)));
                            } else {
                                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row * ABLEStaticUtils.dp2px(context, 115) - ABLEStaticUtils.dp2px(context, 4)));
                            }

                            // The column count of 4 matches the divisor used for the row count.
                            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            ThirdCategoryAdapter secondCAdapter = new ThirdCategoryAdapter(context, data.child);
                            recyclerView.setAdapter(secondCAdapter);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        categoryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                    }
                }

                @Override
                public int setLayoutId(int type) {
                    return R.layout.item_third_category_recycler_view;
                }
            };
            thirdRecyclerView.setAdapter(thirdAdapter);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Binds one grid cell of a third-level category. The cell shows an icon and a name, and a tap
     * reports the category.
     */
    public class ThirdCategoryAdapter extends CommonRecyclerAdapter<LoveClassBean.ClassData> {

        public ThirdCategoryAdapter(Context context, ArrayList<LoveClassBean.ClassData> list) {
            super(context, list);
        }

        @Override
        public int setLayoutId(int type) {
            return R.layout.item_sub_third_category_recycler_view;
        }

        @Override
        public void onBind(Holder holder, int i, final LoveClassBean.ClassData data) {
            holder.setText(R.id.name, data.name);

            ImageView imageView = (ImageView) holder.getView(R.id.icon_iv);
            TextView textView = (TextView) holder.getView(R.id.icon_tv);
            // With an empty iconPath, neither icon view's visibility is changed here.
            if (!TextUtils.isEmpty(data.iconPath)) {
                // Values starting with "http" are loaded as images at 110x110, with a 40x40
                // thumbnail shown first.
                if (data.iconPath.startsWith("http")) {
                    textView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    RequestBuilder secondRequest = Glide
                            .with(context)
                            .load(data.iconPath + "_" + 110 + "x" + 110 + ".ashx");
                    secondRequest.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
                    RequestBuilder firstRequest = Glide
                            .with(context)
                            .load(data.iconPath + "_" + 40 + "x" + 40 + ".ashx");
                    secondRequest.thumbnail(firstRequest).into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    Typeface iconFont;
                    // Otherwise the value is treated as a hex code point. A value starting with
                    // "f" uses the Font Awesome font asset, and any other value uses the
                    // glyphicons font.
                    if (data.iconPath.startsWith("f")) {
                        iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                    } else {
                        iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                    }
                    textView.setTypeface(iconFont);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(ABLEStaticUtils.sp2px(context, 15.5f));
                    // Wraps the code in a numeric HTML entity so that Html.fromHtml yields the
                    // glyph character. For example, "f015" becomes "&#xf015;".
                    String iconCode = "&#x" + data.iconPath + ";";
                    Spanned spanned = Html.fromHtml(iconCode);
                    textView.setText(spanned);

                }
            }
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.third_category_layout);
            // Sends the cell's name and classID to the listener when one is set.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryListener != null) {
                        categoryListener.onResult(data.name, data.classID);
                    }
                }
            });
        }
    }

}
