/*
 * Shows one home-layout button as a label plus image and turns a tap on it into a single call on
 * an ItemActionListener. bind stores the button data and listener, sets the label and starts a
 * Glide image load. onClick later reads the stored action and picks the listener method. bind must
 * run before a tap is handled, since onClick reads buttonData without checking it for null.
 */
package com.elreto.ui.main.fragment.view.subview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

public class ImageButtonItemView extends FrameLayout implements View.OnClickListener{
    private ImageView iconView;
    private TextView nameView;
    /**
     * Set only by bind; onClick reads its action to decide which listener call to make.
     */
    private HomeLayoutDataBean.ButtonsData buttonData;
    private ItemActionListener listener;

    public ImageButtonItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_image_button_item, this);
        LinearLayout viewLayout = rootView.findViewById(R.id.view_layout);
        CardView cardView = rootView.findViewById(R.id.card_view);
        iconView = rootView.findViewById(R.id.icon_iv);
        nameView = rootView.findViewById(R.id.name_tv);

        // The listener sits on the inner view_layout rather than on this FrameLayout, which is why
        // onClick compares the id with view_layout.
        viewLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_layout) {
            // A tap does nothing when there is no listener, no action or an empty action name. An
            // action name other than the four cases below also falls through with no call.
            if (listener == null) return;
            if (buttonData.action != null && !TextUtils.isEmpty(buttonData.action.name)) {
                switch (buttonData.action.name) {
                    case "NEWSINFO":
                        // Each case first checks its own field and returns without any call when
                        // that field is empty, so a NEWSINFO action with an empty newsId is
                        // ignored.
                        if (ABLEStaticUtils.valueIsEmpty(true, buttonData.action.newsId)) return;
                        listener.onDeleteItem(buttonData.action.newsId);
                        break;
                    case "URL":
                        if (TextUtils.isEmpty(buttonData.action.url)) return;
                        listener.onFilterChanged("", buttonData.action.url);
                        break;
                    case "PDETAIL":
                        if (ABLEStaticUtils.valueIsEmpty(true, buttonData.action.eshopProductId)) return;
                        // Hands the icon view as currently shown and the product id to
                        // ImageCacheUtils before the listener gets the id.
                        ImageCacheUtils.setBitmapToLocal(getContext(), iconView,buttonData.action.eshopProductId);
                        listener.onItemClick(buttonData.action.eshopProductId);
                        break;
                    case "PLIST":
                        if (ABLEStaticUtils.valueIsEmpty(true, buttonData.action.classId)) return;
                        listener.onSelectOption("", buttonData.action.classId);
                        break;
                }
            }
        }
    }

    public void bind(HomeLayoutDataBean.ButtonsData data, ItemActionListener actionListener){
        buttonData = data;
        this.listener = actionListener;

        nameView.setText(data.name);
        // The test ignores case, so an image ending in .GIF or .Gif also takes the animated
        // branch.
        if(buttonData.image.toLowerCase().endsWith(".gif")){
            RequestBuilder<GifDrawable> thumbnailRequest = Glide.with(this.getContext()).asGif();

            RequestOptions options = RequestOptions.errorOf(new ColorDrawable(Color.WHITE))
                    .error(new ColorDrawable(Color.WHITE));

            thumbnailRequest.apply(options);
            // The GIF request calls thumbnail(0.3f) with only a float; the other branch passes a request
            // to thumbnail().
            thumbnailRequest.thumbnail(0.3f);
            thumbnailRequest.load(buttonData.image);
            thumbnailRequest.into(this.iconView);
        }else {
            // Static images get a size suffix appended to the URL, so 'a.jpg' is requested as
            // 'a.jpg_200x200.ashx'. A 40x40 request runs as a thumbnail, shown until the larger
            // one arrives.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(buttonData.image+"_200x200.ashx");
            requestBuilder.thumbnail(Glide.with(getContext()).load(buttonData.image+"_40x40.ashx"));
            requestBuilder.into(iconView);
        }
    }
}
