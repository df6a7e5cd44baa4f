/*
 * Binds message entries to rows: title, content, a relative time from DateUtilsV2, and an image.
 * The image loads at "_200x200.ashx" with a "_40x40.ashx" thumbnail, a spinner placeholder and
 * center cropping.
 */
package com.elreto.ui.main.fragment.adapter.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.message.MessageDetailBean;
import com.elreto.base.util.date.DateUtilsV2;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

import java.util.ArrayList;

public class MessageListAdapter extends CommonAdapter<MessageDetailBean.MessageListBean> {

    /**
     * Kept for the Glide requests made while binding each row.
     */
    private Context context;
    public MessageListAdapter(Context context, ArrayList<MessageDetailBean.MessageListBean> lists) {
        super(context, lists, R.layout.item_message_list_view);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int itemPosition, MessageDetailBean.MessageListBean bean) {
        holder.setText(R.id.title_tv, bean.title);
        holder.setText(R.id.content_tv, bean.content);
        // Passes the raw time value to DateUtilsV2, which returns the text shown for it.
        holder.setText(R.id.time,new DateUtilsV2().getRelativeDate(bean.time));
        ImageView imageView = holder.getView(R.id.image);
        // The spinner placeholder shows until an image is available. The small thumbnail request
        // below can appear first while the 200x200 one loads.
        RequestBuilder<Drawable> builder = Glide.with(context).load(bean.image + "_200x200.ashx")
                .apply(RequestOptions.placeholderOf(R.drawable.loading_spinner).centerCrop())
                ;
        builder.thumbnail(Glide.with(context).load(bean.image + "_40x40.ashx"));
        builder.into(imageView);

    }
}
