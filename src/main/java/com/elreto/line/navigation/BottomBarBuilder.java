/*
 * Fills an activity's bottom navigation bar from the cached app configuration. It sets a
 * background image or colour, then adds one equally weighted item view for each module of a
 * supported type. Tapping an item on any activity other than ABLEDefaultHomeActivity posts the
 * item's position on EventBus, starts HomeActivity and finishes the current activity. The layout
 * must contain bottom_layout, main_layoutGroup and bottom_iv, or nothing is shown.
 */
package com.elreto.line.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elreto.base.event.IntValueHolder;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.R;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.main.ABLEDefaultHomeActivity;
import com.elreto.ui.main.bean.HomeBtViewDetailBean;
import com.elreto.ui.main.view.HomeBottomItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomBarBuilder {
    public void buildBottomBar(final Activity activity) {
        // The custom bottom bar is only built for variant 461.
        if (!TextUtils.equals("534", "461")) {
            return;
        }

        // Declared outside the try so that a failed lookup leaves them null and is caught by the
        // null check below.
        FrameLayout bottomLayout = null;
        LinearLayout groupLayout = null;
        ImageView bottomIcon = null;
        try {
            bottomLayout = activity.findViewById(R.id.bottom_layout);
            groupLayout = activity.findViewById(R.id.main_layoutGroup);
            bottomIcon = activity.findViewById(R.id.bottom_iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomLayout == null || groupLayout == null || bottomIcon == null) {
            return;
        }

        bottomLayout.setVisibility(View.VISIBLE);
        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(activity);

        // A value containing "http" is treated as an image URL and loaded with "_800x800.ashx"
        // appended. Anything else is parsed as a colour string such as "#FF0000".
        if (logoBeanV5 != null && logoBeanV5.data != null && logoBeanV5.data.bottomBgResource.contains("http")) {
            Glide.with(activity).load(logoBeanV5.data.bottomBgResource + "_800x800.ashx").into(bottomIcon);
        } else {
            try {
                // If Color.parseColor rejects the value, or the configuration or its data is null,
                // the catch applies a transparent background.
                bottomIcon.setBackgroundColor(Color.parseColor(logoBeanV5.data.bottomBgResource));
            } catch (Exception e) {
                bottomIcon.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Each item's position is homeItems.size() at the moment it is added, so it counts
        // accepted modules only. With modules [HOME, FOO, CART], CART gets position 1, although
        // its index in the module list is 2.
        List<HomeBtViewDetailBean> homeItems = new ArrayList<>();
        if (logoBeanV5 != null && logoBeanV5.data != null && logoBeanV5.data.modules != null) {
            for (int i = 0; i < logoBeanV5.data.modules.size(); i++) {
                LogoBeanV5.MenuModule menuBean = logoBeanV5.data.modules.get(i);
                switch (menuBean.type) {
                    case "HOME":
                    case "PRODUCT":
                    case "PRODUCTLEVEL2":
                    case "PRODUCTLEVEL3":
                    case "PRODUCTLEVEL4":
                    case "CART":
                    case "ME":
                    case "ME2":
                    case "NEWS":
                    case "SHOP":
                    case "MESSAGE":
                    case "COUPON":
                    case "WEB":
                    case "MEMBERSHIPCARD":
                    case "TOYSOUL_TICKETS":
                    case "TOYOTA_SERVICES":
                        homeItems.add(new HomeBtViewDetailBean(menuBean, homeItems.size(), 0, false));
                        break;
                    default:
                        break;
                }
            }
        }

        // Existing items are removed first, so calling this again does not stack duplicate
        // buttons.
        groupLayout.removeAllViews();
        for (int i = 0; i < homeItems.size(); i++) {
            HomeBottomItemView itemView = new HomeBottomItemView(activity);
            itemView.setLayoutParams(createItemLayoutParams());
            itemView.bind(homeItems.get(i), new HomeBottomItemView.OnItemClickListener() {
                @Override
                public void onItemClick2(HomeBtViewDetailBean homeBtViewDetailBean) {
                    // On ABLEDefaultHomeActivity the listener does nothing, so the activity stays
                    // open.
                    if (!(activity instanceof ABLEDefaultHomeActivity)) {
                        EventBus.getDefault().post(new IntValueHolder(homeBtViewDetailBean.position));
                        activity.startActivity(new Intent(activity, HomeActivity.class));
                        activity.finish();
                    }
                }
            });
            groupLayout.addView(itemView);
        }
    }

    /**
     * Zero width with weight 1 splits the bar evenly among the items, so four items each get a
     * quarter of its width.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        return params;
    }
}
