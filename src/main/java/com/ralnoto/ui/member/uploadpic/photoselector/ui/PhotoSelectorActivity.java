/*
 * Shows recent local photos in a three-column grid. Tapping one opens PhotoPreviewActivity with
 * just that photo, and a RESULT_OK from the preview closes this screen with the preview's data.
 * onCreate sets the title and checks storage write permission. Only when permission is granted
 * does initViewAndData build the adapter and ask PhotoSelectorDomain for recent photos. Those
 * photos arrive through reccentListener, which flags any already in selected and refills the grid.
 * The selected list is shared by the load callback, the tap handler and onActivityResult.
 */
package com.ralnoto.ui.member.uploadpic.photoselector.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.uploadpic.photoselector.domain.PhotoSelectorDomain;
import com.ralnoto.ui.member.uploadpic.photoselector.model.AlbumModel;
import com.ralnoto.ui.member.uploadpic.photoselector.model.PhotoModel;
import com.ralnoto.ui.member.uploadpic.photoselector.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorActivity extends Activity implements View.OnClickListener,
        PhotoItem.onPhotoItemClickListener {

    public static final String KEY_MAX = "key_max";
    /**
     * This static field is overwritten on each onCreate with the title text stored under
     * "SelectPhotos" in AppConstants.appStrMap.
     */
    public static String RECCENT_PHOTO = null ;
    /**
     * The request code links the preview started in onCheckedChanged to its case in
     * onActivityResult.
     */
    private final int UP_IMAGE_CODE = 1011;

    LinearLayout bvBackLh;   //退出
    GridView gvPhotos;       //显示跟多图片的GridView

    ImageView ivBackVb;      //直接返回
    TextView tvTitleVb;      //标题  照片选择
    TextView tvTitle;        //标题  照片选择
    RelativeLayout hlHeadAr; //头部标题
    RelativeLayout content;  //内容

    private PhotoSelectorAdapter1 photoAdapter;

    /**
     * The list stays null when storage permission is missing, because only initViewAndData creates
     * it.
     */
    private ArrayList<PhotoModel> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        RECCENT_PHOTO = AppConstants.appStrMap.get("SelectPhotos");

        // This must run before setContentView, since Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.able_activity_photoselector);

        tvTitle = (TextView) findViewById(R.id.tv_title_lh);
        tvTitle.setText(RECCENT_PHOTO);

        tvTitleVb = (TextView) findViewById(R.id.tv_title_vb);
        tvTitleVb.setOnClickListener(this);

        bvBackLh = (LinearLayout) findViewById(R.id.bv_back_lh);
        bvBackLh.setOnClickListener(this);

        // Without permission, only a toast appears: the grid, adapter and selection are never set
        // up, and no photos load.
        if(ContextCompat.checkSelfPermission(PhotoSelectorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            Toast.makeText(PhotoSelectorActivity.this, AppConstants.appStrMap.get("youNeedToOpenTheStorageSpace"), Toast.LENGTH_LONG).show();
        }else{
            initViewAndData();
        }

    }

    private void initViewAndData() {

        ivBackVb = (ImageView) findViewById(R.id.iv_back_vb);
        hlHeadAr = (RelativeLayout) findViewById(R.id.hl_head_ar);
        gvPhotos = (GridView) findViewById(R.id.gv_photos_ar);
        content = (RelativeLayout) findViewById(R.id.content);

        selected = new ArrayList<>();

        PhotoSelectorDomain photoSelectorDomain =
                new PhotoSelectorDomain(getApplicationContext());

        // The adapter starts empty; reccentListener fills it later through update.
        photoAdapter = new PhotoSelectorAdapter1(getApplicationContext(),
                new ArrayList<PhotoModel>(), CommonUtils.getWidthPixels(this));

        gvPhotos.setAdapter(photoAdapter);

        photoSelectorDomain.getReccent(reccentListener);
    }

    private OnLocalReccentListener reccentListener = new OnLocalReccentListener() {
        @Override
        public void onPhotoLoaded(ArrayList<PhotoModel> photos) {
            // contains relies on PhotoModel equality, so a reloaded photo equal to one already
            // chosen is shown as checked.
            for(PhotoModel model : photos){
                if(selected.contains(model)){
                    model.setChecked(true);
                }
            }
            photoAdapter.update(photos);
            // After a refill, the grid scrolls back to the first photo.
            gvPhotos.smoothScrollToPosition(0);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition override applies to this finish, so it is called right after it.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Closing from the title or back area sets no result, so the caller receives
        // RESULT_CANCELED.
        if(vId == R.id.tv_title_vb || vId == R.id.bv_back_lh){
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
        }
    }

    @Override
    public void onCheckedChanged(PhotoModel model, View onGlobalLayoutView) {
        // Clearing first keeps at most one photo in selected, so the preview always receives
        // exactly one entry under "photos".
        selected.clear();
        selected.add(model);
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("photos", selected);
        startActivityForResult(intent, UP_IMAGE_CODE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The caller is answered only for RESULT_OK on UP_IMAGE_CODE with a non-empty selection;
        // the Intent handed back is the one the preview returned.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UP_IMAGE_CODE :
                    if (selected != null && selected.size() > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", selected);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, data);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                    break;
                default:
                    break ;
            }
        }
    }

    /**
     * Feeds PhotoItem views in a three-column grid, with every cell a square sized from the screen
     * width.
     */
    private class PhotoSelectorAdapter1 extends BaseAdapter {

        private Context context;
        private int itemWidth;
        private ArrayList<PhotoModel> models;
        private int horizentalNum = 3;
        private android.widget.AbsListView.LayoutParams itemLayoutParams;

        private PhotoSelectorAdapter1(Context context,
                                      ArrayList<PhotoModel> models,
                                      int screenWidth) {
            this.context = context;
            // context must be assigned before this call, because setItemWidth reads dimensions
            // through it.
            setItemWidth(screenWidth);
            if (models == null) {
                this.models = new ArrayList<>();
            } else {
                this.models = models;
            }
        }

        @Override
        public int getCount() {
            return models != null ? models.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoItem view;
            // A recycled PhotoItem keeps its layout params and listener and is only rebound. A new
            // one gets this activity as its tap listener and the square size.
            if (convertView != null && convertView instanceof PhotoItem) {
                view = (PhotoItem) convertView;
            } else {
                view = new PhotoItem(context, PhotoSelectorActivity.this);
                view.setLayoutParams(itemLayoutParams);
                convertView = view;
            }

            view.setImageDrawable(models.get(position));
            return convertView;
        }

        public ArrayList<PhotoModel> getItems() {
            return this.models;
        }

        /**
         * Copies the photos into the adapter's own list instead of keeping the caller's reference.
         * A null argument is ignored, and an empty list clears the grid.
         */
        public void update(List<PhotoModel> temp) {
            if (temp != null) {
                models.clear();
                for (PhotoModel model : temp) {
                    models.add(model);
                }
                notifyDataSetChanged();
            }
        }

        public void setItemWidth(int screenWidth) {
            int horizentalSpace = context.getResources().getDimensionPixelSize(R.dimen.sticky_item_horizontalSpacing);
            // For example, a 1080-pixel screen with 6-pixel spacing gives (1080 - 2 * 6) / 3 = 356
            // pixels per side; integer division drops any remainder.
            itemWidth = (screenWidth - (horizentalNum - 1) * horizentalSpace) / horizentalNum;
            itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
        }
    }

    public interface OnLocalAlbumListener{
        void onAlbumLoaded(List<AlbumModel> albums);
    }

    /**
     * Receives the list of recent photos that reccentListener uses to refill the grid.
     */
    public interface OnLocalReccentListener{
        void onPhotoLoaded(ArrayList<PhotoModel> PhotoModels);
    }
}
