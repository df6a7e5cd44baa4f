/*
 * Fills pages of a sliding pager with banner beans. Each page loads the banner image through
 * Glide, using a sized variant of the URL with a small variant as thumbnail. A tap posts a
 * BannerHolder wrapping that banner to the default EventBus, leaving the reaction to its
 * subscribers.
 */
package com.elreto.ui.main.fragment.adapter.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.event.BannerHolder;
import com.elreto.base.model.category.CategoryBSXBean;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.pageradapter.PagerHolder;
import com.fingerth.commonadapter.pageradapter.unlimited.UnlimitedSlidePagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CategoryFourthPageAdapter extends UnlimitedSlidePagerAdapter<CategoryBSXBean.BannerListBean> {

    public CategoryFourthPageAdapter(Context context, List<CategoryBSXBean.BannerListBean> data) {
        super(context, data, R.layout.view_pager_item_category_fourth);
    }

    @Override
    public void convert(PagerHolder holder, int position, final CategoryBSXBean.BannerListBean data) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        String imgUrl = data.image;
        // No placeholder or error drawable is set, so the page stays blank until a load completes,
        // and stays blank if the load fails.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imgUrl + "_400x400.ashx");
        requestBuilder.thumbnail(Glide.with(context).load(imgUrl + "_40x40.ashx"));
        requestBuilder.into(imageView);

        // The listener is replaced on each bind, so a reused page posts its current banner rather
        // than an earlier one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BannerHolder(data));
            }
        });
    }
}
