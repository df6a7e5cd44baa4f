/*
 * Shows one home-layout image as a tappable card and turns a tap into a single call on an
 * ItemActionListener, picked by the action name in the bound data. bind stores the data and
 * listener, sets the card padding and image request size from the column count, and starts the
 * Glide load. onClick relies on bind having set imageData first.
 */
package com.elreto.ui.main.fragment.view.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

public class PicItemView extends FrameLayout implements View.OnClickListener{
    private ImageView iconView;
    private CardView cardView;
    private HomeLayoutDataBean.ImagesData imageData;
    private ItemActionListener listener;
    public PicItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_pic_item, this);
        cardView = rootView.findViewById(R.id.card_view);
        iconView = rootView.findViewById(R.id.icon_iv);

        // The click listener is on the card, so onClick only reacts to the card_view id.
        cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_view) {
            if (listener == null) return;
            // Nothing happens when the action is missing, its name is empty, or the name matches
            // none of the four cases. Each case also returns early when its own id or URL is
            // empty.
            if (imageData.action != null && !TextUtils.isEmpty(imageData.action.name)) {
                switch (imageData.action.name) {
                    case "NEWSINFO":
                        if (ABLEStaticUtils.valueIsEmpty(true, imageData.action.newsId)) return;
                        listener.onDeleteItem(imageData.action.newsId);
                        break;
                    case "URL":
                        if (TextUtils.isEmpty(imageData.action.url)) return;
                        listener.onFilterChanged("", imageData.action.url);
                        break;
                    case "PDETAIL":
                        if (ABLEStaticUtils.valueIsEmpty(true, imageData.action.eshopProductId)) return;
                        // The card's image view and the product id are handed to ImageCacheUtils
                        // before the listener receives the id.
                        ImageCacheUtils.setBitmapToLocal(getContext(), iconView,imageData.action.eshopProductId);
                        listener.onItemClick(imageData.action.eshopProductId);
                        break;
                    case "PLIST":
                        if (ABLEStaticUtils.valueIsEmpty(true, imageData.action.classId)) return;
                        listener.onSelectOption("", imageData.action.classId);
                        break;
                }
            }
        }
    }

    public void bind(int columnCount, HomeLayoutDataBean.ImagesData data, ItemActionListener actionListener){
        listener = actionListener;
        imageData = data;
        String str;
        // Column count picks both padding and image size. 1 gives no padding and an 800x800
        // request, 2 gives 2.5dp left and right with 400x400, and any other value, including 0 or
        // 3, gives 2.5dp with 200x200.
        if(columnCount == 1){
            cardView.setContentPadding(0,0,0,0);
            str = "_800x800.ashx";
        }else if(columnCount == 2){
            cardView.setContentPadding(ABLEStaticUtils.dp2px(getContext(), 2.5f),0,ABLEStaticUtils.dp2px(getContext(), 2.5f),0);
            str = "_400x400.ashx";
        }else {
            cardView.setContentPadding(ABLEStaticUtils.dp2px(getContext(),2.5f),0,ABLEStaticUtils.dp2px(getContext(), 2.5f),0);
            str = "_200x200.ashx";
        }
        // The suffix is appended to the raw image URL, so with three columns 'p.png' is loaded as
        // 'p.png_200x200.ashx'. The 40x40 version shows as a thumbnail until it arrives.
        RequestBuilder<Drawable> requestBuilder =  Glide.with(getContext())
                .load(data.image+str);
        requestBuilder.thumbnail(Glide.with(getContext()).load(data.image+"_40x40.ashx"));
        requestBuilder.into(iconView);
    }
}
