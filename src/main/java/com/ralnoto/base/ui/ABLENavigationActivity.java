/*
 * Base class for screens with a themed toolbar and a three-item menu. Overriding setContentView
 * colours the status bar as soon as a subclass sets its layout. The subclass then passes its
 * toolbar and title to setToobarAndTitle, which styles the toolbar and wires the back arrow. Menu
 * clicks go through MenuListener to the three abstract navigation hooks that each subclass must
 * supply.
 */
package com.ralnoto.base.ui;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralnoto.base.R;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.util.StatusBarUtil;
import com.ralnoto.property.LOGutils;

import java.lang.reflect.Method;

public abstract class ABLENavigationActivity extends AppCompatActivity {

    private Toolbar myToolbar;

    private String title;


    /**
     * Every layout set through this method gets the theme status bar colour, so subclasses need no
     * separate call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor(LOGutils.getThemeColor()), 0);
    }

    /**
     * Call this after setContentView, with a toolbar from that layout. initToobar reads myToolbar,
     * so calling initToobar first throws NullPointerException.
     */
    public void setToobarAndTitle( Toolbar myToolbar, String title) {
        this.myToolbar = myToolbar;
        this.title = title;
        initToobar();


    }

    public void initToobar() {
        if(!TextUtils.isEmpty(title)){ myToolbar.setTitle(title);}

        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setOnMenuItemClickListener(new MenuListener());
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABLENavigationActivity.this.finish();
                ABLENavigationActivity.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
            }
        });
        myToolbar.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Reflection reaches MenuBuilder's non-public setOptionalIconsVisible so that overflow
        // items show their icons. The exact-class check skips other menu types, and any failure is
        // only printed, which leaves the icons hidden.
        if (menu != null)
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.able_menu_currency, menu);

        // Indices 0 to 2 assume the inflated menu holds at least three items, in the order home,
        // cart, news. Fewer items throw IndexOutOfBoundsException, and a missing string sets a
        // null title.
        menu.getItem(0).setTitle(AppConstants.appStrMap.get("home"));
        menu.getItem(1).setTitle(AppConstants.appStrMap.get("cart"));
        menu.getItem(2).setTitle(AppConstants.appStrMap.get("news"));

        return true;
    }

    /**
     * toolbar中menu选项监听
     */
    class MenuListener implements Toolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.action_home) {
                startToMain(0);
                // 跳转首页
            } else if (id == R.id.action_cart) {
                startToCart();
                // 跳转购物车

            } else if (id == R.id.action_news) {
                startToNews();
                // 跳转消息

            }
            // True is returned even for ids that match nothing, so every toolbar menu click counts
            // as handled.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
    //跳转首页
    protected abstract void startToMain(int index);
    //跳转购物车
    protected abstract void startToCart();
    //跳转消息
    protected abstract void startToNews();
}
