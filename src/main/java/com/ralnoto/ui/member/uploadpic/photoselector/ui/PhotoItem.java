/*
 * A grid cell that shows one photo's thumbnail, loaded from the photo's local file path, and
 * reports taps to a listener. Each tap passes along the photo last bound with setImageDrawable and
 * the clicked view. Until a photo is bound, taps report a null model.
 */
package com.ralnoto.ui.member.uploadpic.photoselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.uploadpic.photoselector.model.PhotoModel;
import com.bumptech.glide.Glide;

public class PhotoItem extends LinearLayout implements View.OnClickListener {
    private PhotoModel photo;
    private ImageView ivPhoto;
    private onPhotoItemClickListener listener;

    public PhotoItem(Context context, onPhotoItemClickListener listener) {
        super(context);
        if (listener != null) {
            this.listener = listener;
        }
        // Passing true attaches the inflated layout under this LinearLayout, so iv_photo_lpsi can
        // be found on the item itself.
        LayoutInflater.from(context).inflate(R.layout.able_upload_layout_photoitem, this, true);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo_lpsi);
        setOnClickListener(this);
    }

    public void setImageDrawable(PhotoModel photo) {
        // The model is kept so onClick can report which photo was tapped. Glide shows the loading
        // drawable until the file decodes, shows the failure drawable if it cannot decode, and
        // center-crops the image to fill the square cell.
        this.photo = photo;
        //使用Glide加载图片
        Glide.with(getContext())
            .load("file://" + photo.getOriginalPath())
            .placeholder(R.drawable.ic_picture_loading)
            .error(R.drawable.ic_picture_loadfailed)
            .centerCrop()
            .into(ivPhoto);
    }

    @Override
    public void setSelected(boolean selected) {
        if (photo == null) return;
    }

    @Override
    public void onClick(View v) {
        // The click listener is registered on the item itself, so v is always this PhotoItem.
        if (listener != null) {
            listener.onCheckedChanged(photo, v);
        }
    }

    public interface onPhotoItemClickListener {
        void onCheckedChanged(PhotoModel model, View onGlobalLayoutView);
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
