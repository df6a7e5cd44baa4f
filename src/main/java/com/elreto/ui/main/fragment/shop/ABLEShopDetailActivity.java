/*
 * Shows one store passed in the intent's "store" extra: its text fields, a swipeable image pager
 * with a page counter, and a Google map with a marker at the store. The description panel sits in
 * a bottom sheet that is built only after the first layout pass, once the panel's height is known.
 * The sheet's maximum height is that height plus a peek area, which is larger when there are
 * images. When a sheet animation ends, the arrow icon flips and the map camera re-aims, using the
 * map and coordinates that onMapReady stores in fields. Back expands a collapsed sheet before it
 * leaves the screen.
 */
package com.elreto.ui.main.fragment.shop;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.address.GPSUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.slide.BottomSheetCallback;
import com.elreto.base.view.slide.BottomSheetLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.StoresLocationBean;
import com.fingerth.commonadapter.pageradapter.CommonPagerAdapter;
import com.fingerth.commonadapter.pageradapter.PagerHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public abstract class ABLEShopDetailActivity extends ABLENormalActivity implements ViewPager.OnPageChangeListener, OnMapReadyCallback {
    private LinearLayout slideParent, shopDesLayout;
    private ImageView arrowImage;
    /**
     * Read from the intent in initViews; when the extra is missing it stays null and neither the
     * sheet nor the map is set up.
     */
    private StoresLocationBean.Stores store;
    private BottomSheetLayout bottomSheet;
    private ViewGroup dragLayout;
    private TextView pageIndexText;
    /**
     * peekHeight is the room added to the description height for the sheet's maximum: 30dp without
     * images, 250dp with them. shopDesHeight is the panel's measured height in pixels, known only
     * after layout.
     */
    private int peekHeight, shopDesHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_shop_detail);
        initViews();
    }

    private void initViews() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "ShopDetail"));
        slideParent = (LinearLayout) findViewById(R.id.ll_slide_parent);
        dragLayout = (ViewGroup) findViewById(R.id.fl_drag);
        shopDesLayout = (LinearLayout) findViewById(R.id.shop_des_layout);
        TextView category = (TextView) findViewById(R.id.category);
        TextView name = (TextView) findViewById(R.id.name);
        TextView address = (TextView) findViewById(R.id.address);
        TextView time = (TextView) findViewById(R.id.time);
        TextView phone = (TextView) findViewById(R.id.phone);
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        pageIndexText = (TextView) findViewById(R.id.vp_tv);
        arrowImage = (ImageView) findViewById(R.id.arrow_iv);
        RelativeLayout vpLayout = (RelativeLayout) findViewById(R.id.vp_layout);
        store = (StoresLocationBean.Stores) getIntent().getSerializableExtra("store");
        // Returning here skips the layout callback and the map request, so bottomSheet stays null
        // and onMapReady never runs with a null store.
        if (store == null) {
            return;
        }
        category.setText(store.categoryName);
        name.setText(store.storeName);
        address.setText(store.storeAddress);
        time.setText(store.businessHours);
        phone.setText(store.storePhone);
        peekHeight = ABLEStaticUtils.dp2px(this, 30);
        // A null list and an empty list both hide the pager area and leave peekHeight at 30dp.
        if (store.storeImage != null && store.storeImage.size() > 0) {
            vpLayout.setVisibility(View.VISIBLE);
            vp.setAdapter(new CommonPagerAdapter<String>(ABLEShopDetailActivity.this, store.storeImage, R.layout.vp_imgeview) {
                @Override
                public void convert(PagerHolder holder, int position, String s) {
                    ImageView imageView = (ImageView) holder.getView(R.id.iv);
                    // thumbnail(0.3F) first shows a copy at 30% of the full size while the full
                    // image loads.
                    RequestBuilder<Drawable> request = Glide.with(context).load(s);
                    request.thumbnail(0.3F);
                    request.into(imageView);
                }
            });
            vp.addOnPageChangeListener(this);
            // The counter starts on the first page, for example "1/4" for four images;
            // onPageSelected keeps it current.
            pageIndexText.setText("1/" + store.storeImage.size());
            // On a screen with density 3 this is 750px instead of the 90px set above.
            peekHeight = ABLEStaticUtils.dp2px(this, 250);
        } else {
            vpLayout.setVisibility(View.GONE);
        }
        // The panel's height is zero until it has been laid out, so the sheet is built in a layout
        // callback rather than directly here.
        shopDesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sheet is built a single time, although later layout
                // passes would call this again.
                shopDesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shopDesHeight = shopDesLayout.getHeight();
                BottomSheetLayout.Builder builder = new BottomSheetLayout.Builder(dragLayout, slideParent);
                // The third value is the panel height plus peekHeight; for example a 400px panel
                // with images at density 3 gives 400 + 750 = 1150px.
                builder.setHeights(ABLEStaticUtils.dp2px(ABLEShopDetailActivity.this, 30), 0, shopDesHeight + peekHeight);
                builder.setPassThrough(true);
                // Starting at the maximum matches the offset camera position set in onMapReady.
                builder.setInitialState(BottomSheetLayout.State.MAX_HEIGHT);
                bottomSheet = builder.build();
                bottomSheet.setCallback(new BottomSheetCallback() {
                    @Override
                    public void onAnimationUpdate(int position, float offset, ValueAnimator valueAnimator) {

                    }

                    @Override
                    public void onStateChanged(BottomSheetLayout.State state) {

                    }

                    @Override
                    public void onAnimationStart(int position, float offset, Animator animator) {

                    }

                    @Override
                    public void onPositionChanged(int position, int state) {

                    }

                    @Override
                    public Animator createAnimator(int position, float offset, long duration) {
                        return null;
                    }

                    @Override
                    public void onAnimationEnd(int position, float offset, Animator animator) {
                        // Positions between the minimum and the maximum leave the icon and the
                        // camera unchanged.
                        if (position == bottomSheet.getMaxHeight()) {
                            arrowImage.setImageResource(R.drawable.total_arraw);
                            if (map != null) {
                                // Aiming 0.0011 degrees of latitude north of the store puts the
                                // marker below the centre of the map while the sheet is expanded;
                                // the collapsed case centres on the store. The null check covers
                                // an animation ending before the map is ready or after onDestroy.
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude + 0.0011, longitude), 18));
                            }
                        } else if (position == bottomSheet.getMinHeight()) {
                            arrowImage.setImageResource(R.drawable.total_arraw2);
                            if (map != null) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                            }
                        }
                    }
                });
            }
        });
        SupportMapFragment googleMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);
        googleMap.getMapAsync(ABLEShopDetailActivity.this);
    }

    private GoogleMap map;
    /**
     * Both stay 0 unless parsing in onMapReady succeeds.
     */
    private double latitude = 0d, longitude = 0d;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Without either location permission both are asked for, with request code 17; the marker
        // and camera need neither, so they are set all the same.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 17);
            }
        }
        // A null or non-numeric value throws and is only logged; fields not yet parsed keep their
        // old values, so a bad longitude after a good latitude leaves longitude at 0 and the
        // marker is still placed there.
        try {
            latitude = Double.parseDouble(store.latitude);
            longitude = Double.parseDouble(store.longitude);
            if (TextUtils.equals("641", "461")) {
                longitude += 0.002;
            } else if (TextUtils.equals("630", "461")) {
                double[] doubles = GPSUtils.BaiduToGoogle(latitude, longitude);
                latitude = doubles[0];
                longitude = doubles[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng center = new LatLng(latitude, longitude);
        // The marker can be dragged, while camera moves keep using the parsed fields rather than
        // the marker's position.
        map.addMarker(new MarkerOptions().position(center).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.arrive)));
        // Same northward offset as the expanded-sheet case, since the sheet starts at its maximum
        // height.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude + 0.0011, longitude), 18));
    }

    @Override
    public void onBackPressed() {
        // While the sheet is collapsed, Back expands it instead of closing; with no sheet (missing
        // store, or before the first layout) Back closes as usual.
        if (bottomSheet != null && bottomSheet.getState() == BottomSheetLayout.State.MIN_HEIGHT) {
            bottomSheet.setState(BottomSheetLayout.State.MAX_HEIGHT);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the map makes any later onAnimationEnd call skip the camera moves.
        map = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (store.storeImage != null && store.storeImage.size() > 0) {
            // position is zero-based, so selecting the third of five images shows "3/5".
            pageIndexText.setText((position + 1) + "/" + store.storeImage.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
