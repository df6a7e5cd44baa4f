/*
 * Lets the user pick a property combination for a coupon-bundle product and returns the chosen
 * child product to the caller. onCreate reads the product id, the preselected child id and a row
 * position from the launch intent, then asks the presenter for product data. When onGetData
 * arrives, a ProductPropertySelectView is built inside propertyAutoLayout, and the presenter and
 * select-view callbacks update price, inventory, the selected-property text and the picture.
 * Tapping the confirm bar sends the text, the child id and the position back through setResult;
 * tapping the picture opens ZoomInImageActivity.
 */
package com.elreto.ui.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.propertyselect.ProductPropertySelectView;
import com.elreto.base.view.propertyselect.PropertySelectCallback;
import com.elreto.ui.product.mvp.couponcombinationselcetproperty.CouponCombinationSelcetPropertyPresenter;
import com.elreto.ui.product.mvp.couponcombinationselcetproperty.CouponCombinationSelcetPropertyPresenterImpl;
import com.elreto.ui.product.mvp.couponcombinationselcetproperty.CouponCombinationSelcetPropertyView;

/**
 * Acts as the presenter's view and as the select view's callback, so all display updates come back
 * through the onShow methods below.
 */
public class ABLECouponCombinationSelcetPropertyActivity extends AppCompatActivity implements View.OnClickListener,
        CouponCombinationSelcetPropertyView,PropertySelectCallback {

    TextView propertyPrice;
    TextView propertyInventory;
    TextView propertySelectProperty;
    LinearLayout propertyAutoLayout;
    ImageView propertyImage;
    View line;
    TextView submitSure;
    LinearLayout submitLayout;

    /**
     * Child product id passed in at launch; handed to the select view so it can open with that
     * combination already chosen.
     */
    private String pOSChildProductId;

    private ProductPropertySelectView propertySelectView;
    /**
     * Single-element array set only when onShowProductPic gets a non-empty picture; zoom prefers
     * it over imgPathList.
     */
    private String[] imagePathArr;
    /**
     * Image list from onShowImageViewListener; set to null when that callback gets an empty path.
     */
    private String[] imgPathList;
    /**
     * Row index from the caller, or -1 if none was sent; returned unchanged in the result so the
     * caller can tell which row to update.
     */
    private int thisPosition;

    private void initView() {

        propertyPrice = (TextView) findViewById(R.id.property_price);
        propertyInventory = (TextView) findViewById(R.id.property_inventory);
        propertySelectProperty = (TextView) findViewById(R.id.property_select_property);
        propertyAutoLayout = (LinearLayout) findViewById(R.id.property_auto_layout);
        propertyImage = (ImageView) findViewById(R.id.property_image);
        line = findViewById(R.id.line);
        submitSure = (TextView) findViewById(R.id.submit_sure);

        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
        // The whole submit layout takes the tap, not only the text inside it.
        submitLayout.setOnClickListener(this);
        propertyImage.setOnClickListener(this);

    }

    private void setLang() {
        submitSure.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        submitSure.setTextColor(AppInfoUtils.getButtonTextColor());

        submitSure.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_layout) {//確定屬性
            // propertySelectView stays null until onGetData runs, so a tap before the data arrives
            // does nothing.
            if(propertySelectView!=null){
                String posChildProductId = propertySelectView.getPosChildProductId();
                String awmPropret = propertySelectProperty.getText().toString();
                // An empty child id means no complete combination is chosen yet, so the screen
                // stays open and no result is set.
                if (!TextUtils.isEmpty(posChildProductId)) {
                    // Reuses the launching intent, so the result carries the original extras plus
                    // the three added here.
                    Intent intent = getIntent();
                    intent.putExtra("propretyValue", awmPropret);
                    intent.putExtra("posChildProductId", posChildProductId);
                    intent.putExtra("position", thisPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (view.getId() == R.id.property_image) {//縮放圖片
            // With no picture and no image list there is nothing to enlarge.
            if (imagePathArr == null && imgPathList == null) {
                return;
            }

            Intent intent = new Intent(this, ZoomInImageActivity.class);
            if (imagePathArr != null) {
                intent.putExtra("ImgPath", imagePathArr);
            } else if (this.imgPathList != null) {
                intent.putExtra("ImgPath", imgPathList);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_combination_selcet_property);
        // The presenter is held only as a local because it is used once, to request the product
        // data.
        CouponCombinationSelcetPropertyPresenter couponCombinationSelcetPropertyPresenter = new CouponCombinationSelcetPropertyPresenterImpl(this);

        initView();
        setLang();
        Intent intent = getIntent();
        String productId = intent.getStringExtra("ProductId");
        pOSChildProductId = intent.getStringExtra("POSChildProductId");
        thisPosition = intent.getIntExtra("position", -1);
        couponCombinationSelcetPropertyPresenter.onGetProductData(this, productId);

    }

    /**
     * Empty hook that setContentView calls after the layout is set; subclasses can override it to
     * style the status bar.
     */
    protected void setStatusBar() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Cancels any Glide load bound to the image view; errors are only printed so that
            // destroy still finishes.
            Glide.with(this).clear(propertyImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetData(ProductDetailBean productPackageListBean, PropertyBean propertyBean,
                          ProductChildBean productChildBean) {
        // Clears the old selector first, so a repeated onGetData replaces it instead of adding a
        // second one.
        propertyAutoLayout.removeAllViews();
        propertySelectView = new ProductPropertySelectView(this);
        propertySelectView.setData(pOSChildProductId,propertyBean,productChildBean,this);
        propertyAutoLayout.addView(propertySelectView);//添加屬性選擇View
    }

    @Override
    public void onShowIsSell(boolean isSell, int isSellType) {
    }

    @Override
    public void onShowInventory(String inventory) {
        propertyInventory.setText(inventory);
    }

    @Override
    public void onShowPriceRange(String priceRange) {
    }

    @Override
    public void onShowProductPic(String productPic) {

        // Example: "a.jpg" is loaded and zoom gets ["a.jpg"]; an empty value falls back to
        // imgPathList[0], and if that list is empty the gray placeholder is shown.
        if (!TextUtils.isEmpty(productPic)) {
            FingerthGlideUtils.loadC(this, productPic, propertyImage);
            imagePathArr = new String[]{productPic};
        } else {
            imagePathArr = null;
            if(imgPathList!=null&&imgPathList.length>0){
                FingerthGlideUtils.loadC(this, imgPathList[0], propertyImage);
            }else {
                propertyImage.setImageResource(R.drawable.gray_bg);
            }
        }

    }

    @Override
    public void onShowSelectProperty(String awmPropret) {
        propertySelectProperty.setText(awmPropret);

    }

    @Override
    public void onShowImageViewListener(String imgPath, String[] imgPathList) {
        // Ignores image updates that arrive after the screen has started to close.
        if (isFinishing()) {
            return;
        }

        // An empty path also clears the list, so a later zoom cannot show images from an earlier
        // selection.
        if (TextUtils.isEmpty(imgPath)) {
            propertyImage.setImageResource(R.drawable.gray_bg);
            this.imgPathList = null;

        } else {
            FingerthGlideUtils.loadC(this, imgPath, propertyImage);
            this.imgPathList = imgPathList;
        }
    }


}
