/*
 * Provides a settings row: it inflates a fixed layout into itself, shows a title, and posts an
 * ActivityTextHolder on the EventBus when tapped. setItem sets the title and route, and onClick
 * sends the host activity, title and route together. A row without a route posts nothing.
 */
package com.elreto.ui.member.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.event.ActivityTextHolder;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;

public class SettingItemView extends FrameLayout implements View.OnClickListener {

    private TextView valueView;
    private String title;
    private String route;

    public SettingItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly under this
        // FrameLayout.
        View view = inflate(getContext(), R.layout.view_setting_item, this);

        view.findViewById(R.id.setting_select_currency_layout).setOnClickListener(this);
        valueView = view.findViewById(R.id.view_tv);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(route)) {
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw ClassCastException.
            EventBus.getDefault().post(new ActivityTextHolder(((Activity) getContext()), title, route));
        }
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Empty or null arguments are ignored and the old value is kept. Example: after setItem("A",
     * "r"), setItem("B", "") shows "B" while the route stays "r".
     */
    public void setItem(String title, String route) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            valueView.setText(title);
        }

        if (!TextUtils.isEmpty(route)) {
            this.route = route;
        }
    }
}
