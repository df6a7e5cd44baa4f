/*
 * Base for search screens. It supplies an empty check callback for the result list adapter and
 * applySearchBarTheme, which subclasses call with their title bar. The theme comes from the cached
 * app info as either an image URL or a colour string. From it the method sets lightTheme, applies
 * the matching icon, text colours and search box background, and then sets up the status bar with
 * dark icons only for a light theme.
 */
package com.elreto.base.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elreto.base.R;
import com.elreto.base.adapter.product.ShoucangProductListRecyclerViewAdapter;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 搜索页面的基类：顶部为搜索框加"取消"；搜索结果的商品列表以它为勾选监听
 */
public abstract class ABLESearchActivity extends ABLENormalActivity implements ShoucangProductListRecyclerViewAdapter.ItemCheckListener {

    /**
     * 搜索结果没有编辑模式，列表不会勾选商品
     */
    @Override
    public void check(int position, boolean check) {
    }

    /**
     * 搜索栏按应用主题着色：主题为图片地址时显示图片并用白色图标文字，为颜色时按深浅选黑白图标文字
     */
    public void applySearchBarTheme(TitlebarFrameLayout titleBar) {
        View top_view = titleBar.findViewById(R.id.top_view);
        ImageView toolbar_iv = (ImageView) titleBar.findViewById(R.id.toolbar_iv);
        LinearLayout search_layout = (LinearLayout) titleBar.findViewById(R.id.search_layout);
        ImageView search_left_icon = (ImageView) titleBar.findViewById(R.id.search_left_icon);
        EditText search_et = (EditText) titleBar.findViewById(R.id.search_et);
        TextView cancel_tv = (TextView) titleBar.findViewById(R.id.cancel_tv);

        // The hint colour is fixed and does not depend on the theme.
        search_et.setHintTextColor(Color.parseColor("#DDDDDD"));
        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
        boolean lightTheme = false;
        // With no app info, lightTheme stays false, the white set is used and the bars keep their
        // layout colours.
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            // Any theme that contains "http" is treated as an image URL. lightTheme stays false in
            // that case, so icons and text are white.
            if (logoBeanV5.data.themeResource.contains("http")) {
                // Colour 0 is fully transparent, so top_view draws no background of its own.
                top_view.setBackgroundColor(0);
                toolbar_iv.setBackgroundColor(Color.BLACK);
                // Loads the large image and shows a small variant as a thumbnail first. The size
                // suffixes are appended to the theme URL as it is given.
                Glide.with(this).load(logoBeanV5.data.themeResource + "_800x800.ashx")
                        .thumbnail(Glide.with(this).load(logoBeanV5.data.themeResource + "_40x40.ashx"))
                        .into(toolbar_iv);
            } else {
                // A colour string that cannot be parsed falls back to black bars.
                try {
                    top_view.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                    toolbar_iv.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                } catch (Exception e) {
                    top_view.setBackgroundColor(Color.BLACK);
                    toolbar_iv.setBackgroundColor(Color.BLACK);
                }
                // A true result counts as a light colour and picks the dark icon and text set
                // below.
                lightTheme = ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource);
            }
        }
        // Light backgrounds get the dark icon and text set; images and dark colours the white set.
        if (lightTheme) {
            search_left_icon.setImageResource(R.drawable.search_icon_black);
            search_et.setTextColor(Color.BLACK);
            cancel_tv.setTextColor(Color.BLACK);
            search_layout.setBackgroundResource(R.drawable.drawable_home_round_gray);
        } else {
            search_left_icon.setImageResource(R.drawable.search_icon_white);
            search_et.setTextColor(Color.WHITE);
            cancel_tv.setTextColor(Color.WHITE);
            search_layout.setBackgroundResource(R.drawable.drawable_home_round_white);
        }

        // Pads the status bar above top_view, paints it black and uses dark status icons only for
        // a light theme. init applies these settings, so it must be called last.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(top_view);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.statusBarDarkFont(lightTheme);
        mImmersionBar.init();
    }
}
