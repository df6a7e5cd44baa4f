/*
 * Shows one row of module images, sized by how many there are. bindImages pads the bottom by the
 * module margin. Then, if there are images, it clears the row and adds one PicItemView per image,
 * all sharing one width and height. A single image takes the full screen width with a square base
 * height. Several images split the screen width minus 5 dp evenly, with 2.5 dp padding at each
 * side of the row. The base height is then scaled by the images type's scale.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;
import com.elreto.ui.main.fragment.view.subview.PicItemView;

/**
 * Function: 首页图标布局
 */
public class HomeImagesView extends FrameLayout {

    private View rootView;
    private LinearLayout imagesLayout;

    public HomeImagesView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        rootView = View.inflate(getContext(), R.layout.view_home_images_layout, this);
        imagesLayout = rootView.findViewById(R.id.images_layout);

    }

    /**
     * 绑定Images数据
     *
     * @param data 数据
     * @param listener 回掉
     */
    public void bindImages(HomeLayoutDataBean.LayoutModuleType data, ItemActionListener listener) {
        /**
         * 限定图片等比例缩小
         *
         * 2.图片需要计算出图片宽高比
         */
        rootView.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), data.getMarginBottom()));
        // Without images the previous row is left unchanged; only the bottom padding is updated.
        if (null != data.imagesData && data.imagesData.size()>0) {
            imagesLayout.removeAllViews();
            int width = 0, height = 0;
            // One image: full screen width and an equal base height, e.g. 1080 × 1080 px before
            // scaling.
            if (data.imagesData.size() == 1) {
                width = ABLEStaticUtils.getSysWidth((Activity) getContext());
                height = width;
            } else if (data.imagesData.size() > 1) {
                // Several images share the screen width minus 5 dp; e.g. 1080 px at density 3 with
                // 3 images gives (1080 - 15) / 3 = 355 px wide and a base height of 355 - 15 = 340
                // px.
                width = (ABLEStaticUtils.getSysWidth((Activity) getContext()) - ABLEStaticUtils.dp2px(getContext(), 5)) / data.imagesData.size();
                height = width - ABLEStaticUtils.dp2px(getContext(), 5);
                // The 2.5 dp on each side matches the 5 dp taken off the width before dividing it
                // among the images.
                imagesLayout.setPadding(ABLEStaticUtils.dp2px(getContext(), 2.5f), 0, ABLEStaticUtils.dp2px(getContext(), 2.5f), 0);
            }
            // Height is the base height times the type's scale, truncated, plus 1 px; e.g. 340 ×
            // 0.5 gives 170 + 1 = 171 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (height * data.imagesType.getScale()) + 1);
            for (int i = 0; i < data.imagesData.size(); i++) {
                PicItemView picItemView = new PicItemView(getContext());
                // Each item receives the total image count along with its own entry and the click
                // listener.
                picItemView.bind(data.imagesData.size(),data.imagesData.get(i), listener);
                picItemView.setLayoutParams(params);
                imagesLayout.addView(picItemView);
            }
        }

    }
}
