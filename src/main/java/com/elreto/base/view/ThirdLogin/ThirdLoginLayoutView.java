/*
 * Horizontal row of third-party sign-in choices built from a list. Each entry becomes an inflated
 * item with its name and an icon loaded by Glide, and all items share the width equally. Calling
 * setThirdLoginList again replaces the row. Items respond to taps only when the passed context
 * implements OnThirdLoginClickListener; otherwise they are inert.
 */
package com.elreto.base.view.ThirdLogin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elreto.base.R;
import com.elreto.base.model.login.LoginOrRegistEnterBean;

import java.util.ArrayList;

/**
 * 第三方登录平台的列表：每个平台一个图标加名称，横向平分排列; a tap on one tells the context
 * (the login screen) when it is an {@link OnThirdLoginClickListener}.
 */
public class ThirdLoginLayoutView extends LinearLayout {

    public interface OnThirdLoginClickListener {
        void onThirdLoginClick(LoginOrRegistEnterBean.ThirdLogin thirdLogin);
    }

    /**
     * There is only the code constructor, so the view has to be created in code; layout inflation
     * needs the two-argument form.
     */
    public ThirdLoginLayoutView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setThirdLoginList(ArrayList<LoginOrRegistEnterBean.ThirdLogin> list, Context context) {
        // Clearing first means a null list or a destroyed screen leaves the row empty rather than
        // keeping the old entries.
        removeAllViews();
        // The login screen may be left before its ways in arrive: Glide starts no load for a
        // destroyed screen, and nobody would see the list.
        if (list == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        for (LoginOrRegistEnterBean.ThirdLogin thirdLogin : list) {
            // Inflated with this as parent but not attached, so the weighted params given to
            // addView take over.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_third_login_item, this, false);
            ImageView iconView = item.findViewById(R.id.iv);
            TextView nameView = item.findViewById(R.id.tv);
            nameView.setText(thirdLogin.platName);
            Glide.with(context).load(thirdLogin.icon).into(iconView);
            if (context instanceof OnThirdLoginClickListener) {
                // Captured as finals for the anonymous listener, so each item reports its own
                // platform.
                final LoginOrRegistEnterBean.ThirdLogin platform = thirdLogin;
                final OnThirdLoginClickListener listener = (OnThirdLoginClickListener) context;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onThirdLoginClick(platform);
                    }
                });
            }
            // Zero width with weight 1 splits the row evenly; three platforms each get a third.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
