/*
 * Base for activities whose title bar shows only a title, with no back or more button.
 * setContentView calls setBottomView right after inflating the layout. setTitleBar uses the same
 * theming as the navigation base. A themeResource containing "http" is loaded as an image with
 * white title text. Otherwise it is parsed as a color, falling back to black, and the title turns
 * black or white depending on ABLEStaticUtils.getColorGrayLevel. The status bar is then configured
 * through ImmersionBar.
 */
package com.elreto.base.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 无后退按钮activity的基类
 */

public abstract class ABLENoBackActivity extends ThemeSwipeBaseActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses can find their bottom views here because the layout is already inflated.
        setBottomView();
    }

    public abstract void setBottomView();

    public void setTitleBar(TitlebarFrameLayout toolbar, String title) {

        View top_view= toolbar.findViewById(R.id.top_view);
        ImageView toolbar_iv= (ImageView) toolbar.findViewById(R.id.toolbar_iv);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.title);

        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            // The "_800x800.ashx" image loads with a "_40x40.ashx" thumbnail over a transparent
            // top_view.
            if (logoBeanV5.data.themeResource.contains("http")) {
                top_view.setBackgroundColor(0);
                toolbar_iv.setBackgroundColor(Color.BLACK);
                RequestBuilder thumbnailBuilder = Glide.with(this).load(logoBeanV5.data.themeResource + "_800x800.ashx");
                thumbnailBuilder.thumbnail(Glide.with(this).load(logoBeanV5.data.themeResource + "_40x40.ashx"));
                thumbnailBuilder.into(toolbar_iv);
                titleTv.setTextColor(Color.WHITE);
            } else {
                // Unparsable color text makes Color.parseColor throw, so both views fall back to
                // black.
                try {
                    top_view.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                    toolbar_iv.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                } catch (Exception e) {
                    top_view.setBackgroundColor(Color.BLACK);
                    toolbar_iv.setBackgroundColor(Color.BLACK);
                }
                // The title follows getColorGrayLevel: black when it returns true, white
                // otherwise.
                if (ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource)) {
                    titleTv.setTextColor(Color.BLACK);
                } else {
                    titleTv.setTextColor(Color.WHITE);
                }
            }
        }

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(top_view);
        mImmersionBar.statusBarColor(R.color.black);
        // Dark status bar font is used only when app info is loaded and the theme is light.
        mImmersionBar.statusBarDarkFont(logoBeanV5 != null && logoBeanV5.data != null
                && ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource));
        mImmersionBar.init();
    }
}
