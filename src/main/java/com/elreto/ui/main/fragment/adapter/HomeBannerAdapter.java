/*
 * Binds each banner entry to an image page in an endlessly sliding pager and routes taps to the
 * item listener according to the banner's action name. The parent adapter inflates the banner
 * layout and calls convert for each page. convert sizes the image to fill the page, loads a small
 * and a large version of the same image path, and installs a click handler. Banners without an
 * action, an action name, or a listener ignore taps.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;
import com.fingerth.commonadapter.pageradapter.unlimited.UnlimitedSlidePagerAdapter;

import java.util.List;

public class HomeBannerAdapter extends UnlimitedSlidePagerAdapter<HomeLayoutDataBean.BannerData> {
    /**
     * Receives every banner tap; when null, taps do nothing.
     */
    private ItemActionListener itemClickListener;

    public HomeBannerAdapter(Context context, List<HomeLayoutDataBean.BannerData> data, ItemActionListener itemClickListener) {
        super(context, data, R.layout.view_home_banner_iv);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(com.fingerth.commonadapter.pageradapter.PagerHolder holder, int position, HomeLayoutDataBean.BannerData banner) {
        // Layout params and scale type are set again on each bind, so the image fills the page and
        // is cropped rather than letterboxed.
        final ImageView itemImage = (ImageView) holder.getView(R.id.banner_iv);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        itemImage.setLayoutParams(params);
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //为了加载更快，这里使用thumbnail方法处理，先加载缩略图，然后加载大图覆盖
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(banner.image + "_40x40.ashx");
        // Both requests use the same base path and differ only in the size suffix, so the small
        // request stands in until the large one arrives.
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(banner.image + "_800x800.ashx");
        imageRequest.thumbnail(thumbnailRequest);
        imageRequest.into(itemImage);

        //设置点击
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler reads the banner captured at bind time, so a tap always acts
                // on the banner shown on that page.
                if (banner.action == null || TextUtils.isEmpty(banner.action.name)
                        || itemClickListener == null) {
                    return;
                }
                // Each action name needs its own id field. An empty id ends the tap silently, and
                // an unknown action name falls through with no effect.
                switch (banner.action.name) {
                    case "PDETAIL":
                        if (ABLEStaticUtils.valueIsEmpty(true, banner.action.eshopProductId)) {
                            return;
                        }
                            //将当前图片缓存到本地
                            ImageCacheUtils.setBitmapToLocal(context, itemImage, banner.action.eshopProductId);

                            itemClickListener.onItemClick(banner.action.eshopProductId);
                        break;
                    case "PLIST":
                        if (ABLEStaticUtils.valueIsEmpty(true, banner.action.classId)) {
                            return;
                        }
                        // The class id goes as the second argument, with an empty string as the
                        // first.
                        itemClickListener.onSelectOption("", banner.action.classId);
                        break;
                    case "URL":
                        if (TextUtils.isEmpty(banner.action.url)) {
                            return;
                        }
                        // The URL goes as the second argument, with an empty string as the first.
                        itemClickListener.onFilterChanged("", banner.action.url);
                        break;
                    case "NEWSINFO":
                        if (ABLEStaticUtils.valueIsEmpty(true, banner.action.newsId)) {
                            return;
                        }
                        itemClickListener.onDeleteItem(banner.action.newsId);
                        break;
                }
            }
        });
    }
}
