/*
 * Lays out a horizontal row of icon-and-text entry buttons for a home module. bindButtons sizes
 * the root to a quarter of the screen width plus the bottom margin, then, when button data exists,
 * clears the row and adds one ImageButtonItemView per entry. Each button is a quarter of the
 * screen wide, fills the row height and is wired to the given listener.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;
import com.elreto.ui.main.fragment.view.subview.ImageButtonItemView;

/**
 * 横向图标+文字综合入口
 */
public class HomeHorizontalButtonView extends FrameLayout {
    private View rootView;
    private LinearLayout buttonLayout;

    public HomeHorizontalButtonView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        rootView = View.inflate(getContext(), R.layout.view_home_horizontal_image_button_layout, this);
        buttonLayout = rootView.findViewById(R.id.button_layout);
    }

    public void bindButtons(HomeLayoutDataBean.LayoutModuleType data, ItemActionListener listener) {
        // The row height equals one button width (screen width / 4, e.g. 270 px on a 1080 px
        // screen) plus the bottom margin, which the next line reserves as padding. The cast
        // requires an Activity context.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.getSysWidth((Activity) getContext()) / 4 + ABLEStaticUtils.dp2px(getContext(), data.getMarginBottom())));
        rootView.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), data.getMarginBottom()));
        if (null != data && null != data.buttonsData && data.buttonsData.size()>0) {
            // Clearing first lets the view be rebound without piling up buttons; with no button
            // data the previous buttons stay.
            buttonLayout.removeAllViews();
            // One LayoutParams object is shared by every button, so all get the same
            // quarter-screen width and the full row height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ABLEStaticUtils.getSysWidth((Activity) getContext()) / 4, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < data.buttonsData.size(); i++) {
                ImageButtonItemView imageButtonItemView = new ImageButtonItemView(getContext());
                imageButtonItemView.bind(data.buttonsData.get(i), listener);
                imageButtonItemView.setLayoutParams(params);
                buttonLayout.addView(imageButtonItemView);
            }
        }
    }
}
