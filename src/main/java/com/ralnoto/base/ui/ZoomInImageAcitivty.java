/*
 * Full-screen gallery that pages through image addresses passed in as the "ImgPath" string array.
 * onCreate builds one indicator dot per image, then a VpAdapter that creates a PhotoView per page
 * and loads it with Glide. PagerListener keeps exactly one dot selected to match the current page.
 * The dots and the adapter both size themselves from the same array, so the page count and the dot
 * count agree.
 */
package com.ralnoto.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.base.R;
import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

public class ZoomInImageAcitivty extends AppCompatActivity implements View.OnClickListener {
    ViewPager vp;
    LinearLayout pointGroup;
    private String[] imgPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the application object's activity list.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_zoom_in_image);
        initViews();

        // A null array would fail in setIndexView on .length, so callers must send this extra. An
        // empty array gives no dots and no pages.
        imgPathList = getIntent().getStringArrayExtra("ImgPath");

        setIndexView();
        VpAdapter vpAdapter = new VpAdapter(this, imgPathList);
        vp.setAdapter(vpAdapter);

        vp.addOnPageChangeListener(new PagerListener());
    }

    private void initViews() {
        vp = (ViewPager) findViewById(R.id.vp);
        pointGroup = (LinearLayout) findViewById(R.id.pointGroup);
        findViewById(R.id.head_btn_left).setOnClickListener(this);
    }

    // 初始化指示器
    private void setIndexView() {
        // 6 dp serves as both dot size and gap. With three images, the row is three 6 dp dots plus
        // two 6 dp margins, 30 dp wide.
        int withPoint = ABLEStaticUtils.dp2px(this, 6);

        // Clearing first stops dots from stacking up if the layout already holds children or the
        // method runs again.
        pointGroup.removeAllViews();

        int mCount = imgPathList.length;

        for (int i = 0; i < mCount; i++) {
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.point_style);
            // Only the first dot starts selected, matching the pager's opening page 0.
            if (i == 0)
                pointView.setSelected(true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(withPoint, withPoint);

            if (i > 0) {
                params.leftMargin = withPoint;
            }
            pointView.setLayoutParams(params);

            pointGroup.addView(pointView);
        }
    }

    class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Clearing every dot before selecting one leaves exactly one highlighted;
            // getChildAt(position) relies on there being one dot per page.
            int count = pointGroup.getChildCount();

            for (int i = 0; i < count; i++) {

                pointGroup.getChildAt(i).setSelected(false);

            }

            pointGroup.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_btn_left) {
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }

    class VpAdapter extends PagerAdapter {

        private Context context;

        private String[] imageList;


        /**
         * One LayoutParams, sized to the stored screen height and width, is shared by every page
         * view.
         */
        private final ViewPager.LayoutParams params;

        public VpAdapter(Context context, String[] imageList) {
            super();
            this.imageList = imageList;
            this.context = context;

            params = new ViewPager.LayoutParams();
            params.height = ABLEStaticUtils.sysHeight;
            params.width = ABLEStaticUtils.sysWidth;
        }

        @Override
        public int getCount() {
            return imageList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is the right page test and
            // destroyItem can remove the object directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            photoView.setLayoutParams(params);

            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            photoView.enable();
            // Glide shows the spinner while loading and the error drawable on failure, and it
            // shows a 0.1-scale thumbnail before the full image.
            Glide
                    .with(context)
                    .load(imageList[position])
                    .placeholder(R.drawable.loading_spinner)
                    .error(R.drawable.loading_spinner_error)
                    .fitCenter()
                    .thumbnail(0.1f)
                    .into(photoView);
            container.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
