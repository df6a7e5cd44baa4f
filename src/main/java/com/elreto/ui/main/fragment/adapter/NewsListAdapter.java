/*
 * Binds news items to list rows in one of two layouts, chosen on each bind from a stored
 * preference. When the stored type is 1, a row gets a small fixed-size image, a label line and a
 * release time; otherwise it gets a full-width image, a summary and a localized "Detail" caption.
 * In both layouts Glide loads a sized variant of the image URL with a tiny variant as thumbnail,
 * and rows without an image URL show the spinner drawable.
 */
package com.elreto.ui.main.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.util.ABLEDateUtils;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsResponseBean.Label;
import com.elreto.ui.main.fragment.bean.NewsResponseBean.NewsItemBean;
import com.fingerth.commonadapter.listadapter.CommonListAdapter;
import com.fingerth.commonadapter.listadapter.ListHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends CommonListAdapter<NewsItemBean> {

    private Context context;

    public NewsListAdapter(Context context, @NonNull List<NewsItemBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ListHolder holder, int position, final NewsItemBean data) {
        ImageView image = (ImageView) holder.getView(R.id.image);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams)image.getLayoutParams();
        // The preference is read on every bind, so a changed value takes effect as rows are
        // rebound, without recreating the adapter.
        if (ABLESharedPreferencesUtils.getNewsListType(context) == 1) {
            imageParams.width = ABLEStaticUtils.dp2px(context, 120);
            imageParams.height = ABLEStaticUtils.dp2px(context, 80);
            image.setLayoutParams(imageParams);

            // Label names are joined, each followed by a space, so labels "A" and "B" give "A B ".
            // A null or empty list leaves the text empty, which also clears text left in a
            // recycled row.
            String title = "";
            ArrayList<Label> labels = data.labelList;
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < data.labelList.size(); i++) {
                    title += data.labelList.get(i).labelName + " ";
                }
            }
            holder.setText(R.id.label_tv, title);
            holder.setText(R.id.title_tv, data.title);
            String imgUrl = data.image;
            if (!TextUtils.isEmpty(imgUrl)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imgUrl + "_200x200.ashx");
                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.loading_spinner).centerCrop());
                // The thumbnail request runs alongside the main one and is shown until the larger
                // image arrives.
                requestBuilder.thumbnail(Glide.with(context).load(imgUrl + "_40x40.ashx"));
                requestBuilder.into(image);
            }else {
                // With no URL, no request is made and the spinner resource stands in for the
                // image.
                holder.setImageResource(R.id.image, R.drawable.loading_spinner);
            }
            holder.setText(R.id.release_time, ABLEDateUtils.getDataForNews(data.releaseTime));
        }else {
            // The width is the screen width minus 20dp and the height is two thirds of it. For a
            // 1080px screen where 20dp converts to 60px, the image is 1020 by 680px. The cast
            // requires the context to be an Activity.
            imageParams.width = ABLEStaticUtils.getSysWidth((Activity)context) - ABLEStaticUtils.dp2px(context, 20);
            imageParams.height = (imageParams.width * 2 / 3);
            image.setLayoutParams(imageParams);
            holder.setText(R.id.title_tv, data.title);
            String imgUrl = data.image;
            if (!TextUtils.isEmpty(imgUrl)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imgUrl + "_400x400.ashx");
                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.loading_spinner).centerCrop());
                requestBuilder.thumbnail(Glide.with(context).load(imgUrl + "_40x40.ashx"));
                requestBuilder.into(image);
            }else {
                holder.setImageResource(R.id.image, R.drawable.loading_spinner);
            }
            holder.setText(R.id.release_time, ABLEDateUtils.getDataForNews(data.releaseTime));
            holder.setText(R.id.summary, data.summary);
            holder.setText(R.id.details, LanguageDaoUtils.getStrByFlag(context, "Detail"));
        }
    }
}
