/*
 * Shows a swipeable image gallery. onCreate binds the views, reads the path array (empty if
 * missing), builds one indicator dot per image, sets the pager adapter and a page listener that
 * moves the selected dot, and then jumps to the requested start page. Dots and pages follow the
 * array's order, which the listener relies on. Leaving through the back button or the system back
 * key closes the screen with a fade.
 */
package com.elreto.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elreto.base.R;
import com.elreto.base.util.ABLEStaticUtils;

/**
 * Full-screen pager of the images in the "ImgPath" string array, opened at "currentIndex", with
 * one dot per image.
 */
public class ZoomInImageActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager vp;
    LinearLayout pointGroup;
    /**
     * Shared by the dots and the adapter, and set once in onCreate before either is built.
     */
    private String[] imgPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_zoom_in_image);
        initViews();

        imgPathList = getIntent().getStringArrayExtra("ImgPath");
        // A missing extra shows an empty pager.
        if (imgPathList == null) {
            imgPathList = new String[0];
        }

        // Must run after imgPathList is set, because the number of dots equals its length.
        setIndexView();
        vp.setAdapter(new VpAdapter(this, imgPathList));
        vp.addOnPageChangeListener(new PagerListener());

        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // Index 0 is already the pager's default page. Negative or too large indexes, such as 5
        // for 3 images, are ignored, and the first page shows.
        if (currentIndex > 0 && currentIndex < imgPathList.length) {
            vp.setCurrentItem(currentIndex);
        }
    }

    private void initViews() {
        vp = (ViewPager) findViewById(R.id.vp);
        pointGroup = (LinearLayout) findViewById(R.id.pointGroup);
        findViewById(R.id.backIv).setOnClickListener(this);
    }

    // 初始化指示器
    private void setIndexView() {
        // Each dot is 6dp square, with a 6dp gap before every dot but the first.
        int withPoint = ABLEStaticUtils.dp2px(this, 6);

        // Clears the old dots so that a repeated call does not double them.
        pointGroup.removeAllViews();

        for (int i = 0; i < imgPathList.length; i++) {
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.point_style);
            // The first dot starts selected to match the pager's first page.
            if (i == 0)
                pointView.setSelected(true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(withPoint, withPoint);
            if (i > 0) {
                // For 3 dots the row is 6+6+6+6+6 = 30dp wide: three dots and two gaps.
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
            // Clears every dot, then selects the one at the new page; there is one dot per page in
            // the same order.
            int count = pointGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                // Clears every dot first because the dot that was selected before is not tracked.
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
        if (view.getId() == R.id.backIv) {
            finish();
            // The fade is applied after finish so that it replaces the default closing transition.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished the activity, so the fade replaces its
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    class VpAdapter extends PagerAdapter {

        private Context context;

        /**
         * The same array as imgPathList, not a copy.
         */
        private String[] imageList;

        public VpAdapter(Context context, String[] imageList) {
            super();
            this.imageList = imageList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Default ViewPager layout params make the image fill the page.
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads a tenth-size thumbnail first and shows a spinner while loading and an error
            // image on failure. fitCenter matches the view's scale type.
            Glide.with(context)
                    .load(imageList[position])
                    .placeholder(R.drawable.loading_spinner)
                    .error(R.drawable.loading_spinner_error)
                    .fitCenter()
                    .thumbnail(0.1f)
                    .into(imageView);
            // The view added here is also the key object, which isViewFromObject compares by
            // identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, when the pager drops that page.
            container.removeView((View) object);
        }
    }
}
