/*
 * Base for activities with a themed title bar. Subclasses call one of the public bar methods after
 * setContentView. Each delegates to the private ten-argument setTitleBar, which sets visibility of
 * the right-side text and the "more" icon. It then styles the bar from the stored app theme and
 * picks black or white icons by ABLEStaticUtils.getColorGrayLevel. Finally it configures
 * ImmersionBar and wires the back and more buttons. The default more button opens a popup whose
 * home and cart items reach onMenuItemClick, which calls the abstract jump methods. setContentView
 * also records thisActivity and calls setBottomView.
 */
package com.elreto.base.ui;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;

/**
 * 带toobar的Activity的基类
 */

public abstract class ABLENavigationActivity extends ThemeSwipeBaseActivity implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {

    /**
     * Assigned in setContentView and cleared in onDestroy, so it is null before a layout is set
     * and after destruction.
     */
    public ABLENavigationActivity thisActivity;

    /**
     * The popup menu's home item calls this with 0.
     */
    protected abstract void startToMain(int isToCart);

    protected abstract void startToCart();

    protected abstract void startToNews();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // setBottomView runs right after the layout is inflated, so subclasses can look up their
        // bottom views there.
        thisActivity = this;
        setBottomView();
    }

    /**
     * 底部按钮显示
     */
    public abstract void setBottomView();

    /**
     * 使用默认更多图标的标题导航
     */
    private void setTitleBar(TitlebarFrameLayout titleBar, boolean isBack, String titleName, String rightText,
                             boolean isShowMenu, View.OnClickListener rightTextListener,
                             View.OnClickListener backListener) {
        // Supplies the default more icons and a null more listener, so the built-in popup menu is
        // used.
        setTitleBar(titleBar, isBack, titleName, rightText, isShowMenu, R.drawable.toobar_menu_white,
                R.drawable.toobar_menu_black, rightTextListener, null, backListener);
    }

    /**
     * 显示标题导航
     */
    public void setNavigationBar(TitlebarFrameLayout toolbar, String title) {
        // The more menu is shown unless this is an ABLENormalActivity, whose jump methods do
        // nothing.
        setTitleBar(toolbar, true, title, null, !(this instanceof ABLENormalActivity), null, null);
    }

    public void setNavigationBar(TitlebarFrameLayout toolbar, String title, boolean isBack) {
        // Passing isBack false switches the back button to the "cha_back" icons instead of the
        // back arrows.
        setTitleBar(toolbar, isBack, title, null, !(this instanceof ABLENormalActivity), null, null);
    }

    public void setNavigationBar(TitlebarFrameLayout toolbar, String title, View.OnClickListener listener) {
        // A non-null listener replaces the default finish-with-slide back action.
        setTitleBar(toolbar, true, title, null, !(this instanceof ABLENormalActivity), null, listener);
    }

    /**
     * 显示标题和右侧文字导航
     */
    public void setEventTextBar(TitlebarFrameLayout toolbar, String title, String rightText, View.OnClickListener listener) {
        // isShowMenu is false, so only the right text appears and the more icon stays hidden.
        setTitleBar(toolbar, true, title, rightText, false, listener, null);
    }

    /**
     * 显示标题和右侧三点图片导航
     */
    public void setEventPicBar(TitlebarFrameLayout toolbar, String title, @DrawableRes int whiteIconResId, @DrawableRes int blackIconResId, View.OnClickListener listener) {
        // The caller's icon pair and listener replace the default popup, and the more icon is
        // forced visible.
        setTitleBar(toolbar, true, title, null, true, whiteIconResId, blackIconResId, null, listener, null);
    }

    //显示搜索容器导航
    public void setSearchResultBar(TitlebarFrameLayout titleBar) {

        // The same theming as setTitleBar, applied to the search layout instead of a title and
        // menu. The back button here always finishes the activity.
        View top_view= titleBar.findViewById(R.id.top_view);
        final ImageView toolbar_iv= (ImageView) titleBar.findViewById(R.id.toolbar_iv);
        final LinearLayout search_layout= (LinearLayout) titleBar.findViewById(R.id.search_layout);
        final ImageView search_left_icon= (ImageView) titleBar.findViewById(R.id.search_left_icon);
        final EditText search_et= (EditText) titleBar.findViewById(R.id.search_et);
        ImageButton backBtn= (ImageButton) titleBar.findViewById(R.id.backIv);

        search_et.setHintTextColor(Color.parseColor("#DDDDDD"));
        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            // A themeResource containing "http" is treated as an image URL. The "_800x800.ashx"
            // variant loads with the "_40x40.ashx" variant as its thumbnail. top_view becomes
            // transparent so the image in toolbar_iv shows, and all controls turn white.
            if (logoBeanV5.data.themeResource.contains("http")) {
                top_view.setBackgroundColor(0);
                toolbar_iv.setBackgroundColor(Color.BLACK);

                RequestBuilder thumbnailBuilder = Glide.with(this).load(logoBeanV5.data.themeResource + "_800x800.ashx");
                thumbnailBuilder.thumbnail(Glide.with(this).load(logoBeanV5.data.themeResource + "_40x40.ashx"));
                thumbnailBuilder.into(toolbar_iv);

                backBtn.setImageResource(R.mipmap.back_arrow_white);
                search_left_icon.setImageResource(R.drawable.search_icon_white);
                search_et.setTextColor(Color.WHITE);
                search_layout.setBackgroundResource(R.drawable.drawable_home_round_white);
            } else {
                try {
                    // Otherwise themeResource is parsed as a color string such as "#FF8800".
                    // Color.parseColor throws on unparsable text, so both views fall back to
                    // black.
                    top_view.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                    toolbar_iv.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                } catch (Exception e) {
                    top_view.setBackgroundColor(Color.BLACK);
                    toolbar_iv.setBackgroundColor(Color.BLACK);
                }
                // When getColorGrayLevel returns true for the theme string, black icons, black
                // text and a gray search box are used. Otherwise they are white.
                if (ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource)) {
                    backBtn.setImageResource(R.mipmap.back_arrow_black);
                    search_left_icon.setImageResource(R.drawable.search_icon_black);
                    search_et.setTextColor(Color.BLACK);
                    search_layout.setBackgroundResource(R.drawable.drawable_home_round_gray);
                } else {
                    backBtn.setImageResource(R.mipmap.back_arrow_white);
                    search_left_icon.setImageResource(R.drawable.search_icon_white);
                    search_et.setTextColor(Color.WHITE);
                    search_layout.setBackgroundResource(R.drawable.drawable_home_round_white);
                }
            }
        }

        // The status bar settings are applied even without app info. Dark font is then left at
        // ImmersionBar's setting.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(top_view);
        mImmersionBar.statusBarColor(R.color.black);
        // The dark-font setting follows the theme color only when app info is present.
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            mImmersionBar.statusBarDarkFont(ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource));
        }
        mImmersionBar.init();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_right);
            }
        });
    }

    /**
     * 显示标题和右侧文字|图片导航
     */
    private void setTitleBar(TitlebarFrameLayout titleBar, boolean isBack, String titleName, String rightText,
                             boolean isShowMenu, @DrawableRes int whiteIconResId, @DrawableRes int blackIconResId,
                             View.OnClickListener rightTextListener,
                             final View.OnClickListener morePicListener,
                             View.OnClickListener backListener) {

        View top_view= titleBar.findViewById(R.id.top_view);
        ImageView toolbar_iv= (ImageView) titleBar.findViewById(R.id.toolbar_iv);
        ImageButton backBtn = (ImageButton) titleBar.findViewById(R.id.backIv);
        final TextView titleTv = (TextView) titleBar.findViewById(R.id.title);
        TextView rightTextTv = (TextView) titleBar.findViewById(R.id.right_tv);
        ImageButton moreVeiw = (ImageButton) titleBar.findViewById(R.id.toobar_menu);

        // The right text and the more icon exclude each other at first. The isShowMenu check below
        // then overrides the icon's visibility. For example, right text with isShowMenu true shows
        // both.
        if (TextUtils.isEmpty(rightText)) {//无右侧文字按钮
            rightTextTv.setVisibility(View.GONE);
            moreVeiw.setVisibility(View.VISIBLE);
        } else {//有右侧文字按钮
            moreVeiw.setVisibility(View.GONE);
            rightTextTv.setVisibility(View.VISIBLE);
            rightTextTv.setText(rightText);
            if (rightTextListener != null) {
                rightTextTv.setOnClickListener(rightTextListener);
            }
        }
        if (!isShowMenu) {//无更多按钮
            moreVeiw.setVisibility(View.GONE);
        } else {
            moreVeiw.setVisibility(View.VISIBLE);
        }

        if(TextUtils.equals("534", "461")){
            moreVeiw.setVisibility(View.GONE);
        }

        // An empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(titleName)) {
            titleTv.setText(titleName);
        }

        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            // Same image-versus-color theming as setSearchResultBar. In each branch isBack picks
            // the arrow or "cha_back" icon, and the more icon takes the white or black resource
            // passed in.
            if (logoBeanV5.data.themeResource.contains("http")) {
                top_view.setBackgroundColor(0);
                toolbar_iv.setBackgroundColor(Color.BLACK);
                RequestBuilder thumbnailBuilder = Glide.with(this).load(logoBeanV5.data.themeResource + "_800x800.ashx");
                thumbnailBuilder.thumbnail(Glide.with(this).load(logoBeanV5.data.themeResource + "_40x40.ashx"));
                thumbnailBuilder.into(toolbar_iv);
                if (isBack) {
                    backBtn.setImageResource(R.mipmap.back_arrow_white);
                } else {
                    backBtn.setImageResource(R.mipmap.cha_back_white);
                }
                moreVeiw.setImageResource(whiteIconResId);
                titleTv.setTextColor(Color.WHITE);
                rightTextTv.setTextColor(Color.WHITE);
            } else {
                try {
                    top_view.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                    toolbar_iv.setBackgroundColor(Color.parseColor(logoBeanV5.data.themeResource));
                } catch (Exception e) {
                    top_view.setBackgroundColor(Color.BLACK);
                    toolbar_iv.setBackgroundColor(Color.BLACK);
                }
                if (ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource)) {
                    if (isBack) {
                        backBtn.setImageResource(R.mipmap.back_arrow_black);
                    } else {
                        backBtn.setImageResource(R.mipmap.cha_back_black);
                    }
                    moreVeiw.setImageResource(blackIconResId);
                    titleTv.setTextColor(Color.BLACK);
                    rightTextTv.setTextColor(Color.BLACK);
                } else {
                    if (isBack) {
                        backBtn.setImageResource(R.mipmap.back_arrow_white);
                    } else {
                        backBtn.setImageResource(R.mipmap.cha_back_white);
                    }
                    moreVeiw.setImageResource(whiteIconResId);
                    titleTv.setTextColor(Color.WHITE);
                    rightTextTv.setTextColor(Color.WHITE);
                }
            }
        }

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(top_view);
        mImmersionBar.statusBarColor(R.color.black);
        // As above, the dark-font setting applies only when app info is present.
        if (logoBeanV5 != null && logoBeanV5.data != null) {
            mImmersionBar.statusBarDarkFont(ABLEStaticUtils.getColorGrayLevel(logoBeanV5.data.themeResource));
        }
        // Only this bar asks ImmersionBar to adjust for the soft keyboard; setSearchResultBar does
        // not.
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();

        // Without a caller listener, back finishes with the same slide animation as the search
        // bar.
        if (null == backListener) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.left_to_right,R.anim.right_to_right);
                }
            });
        } else {
            backBtn.setOnClickListener(backListener);
        }

        // The popup is built fresh on each click. A caller-supplied morePicListener replaces it
        // entirely.
        if (null == morePicListener) {
            moreVeiw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.support.v7.widget.PopupMenu popupMenu = new android.support.v7.widget.PopupMenu(ABLENavigationActivity.this, v);
                    popupMenu.setOnMenuItemClickListener(ABLENavigationActivity.this);
                    popupMenu.inflate(R.menu.able_menu_currency);

                    Menu menu = popupMenu.getMenu();
                    // Items are addressed by index, so able_menu_currency must have home and cart
                    // as its first two items. Titles come from LanguageDaoUtils flags "home" and
                    // "cart".
                    menu.getItem(0).setTitle(LanguageDaoUtils.getStrByFlag(ABLENavigationActivity.this, "home"));
                    menu.getItem(0).setIcon(R.drawable.menu_home);
                    menu.getItem(1).setTitle(LanguageDaoUtils.getStrByFlag(ABLENavigationActivity.this, "cart"));
                    menu.getItem(1).setIcon(R.drawable.menu_cart);

                    // Popup menus hide item icons by default. Reflection calls
                    // MenuBuilder.setOptionalIconsVisible(true), only when the menu class is
                    // exactly MenuBuilder. If that fails, the popup still shows without icons.
                    if (menu.getClass() == MenuBuilder.class) {
                        try {
                            Method setOptionalIconsVisible = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                            setOptionalIconsVisible.setAccessible(true);
                            setOptionalIconsVisible.invoke(menu, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popupMenu.show();
                }
            });
        } else {
            moreVeiw.setOnClickListener(morePicListener);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Home and cart items are consumed (true). Any other item returns false.
        int i = item.getItemId();
        if (i == R.id.action_home) {
            startToMain(0);
            return true;
        } else if (i == R.id.action_cart) {
            startToCart();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thisActivity = null;
    }
}
