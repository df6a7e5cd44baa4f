/*
 * Shows a full-screen bottom sheet for choosing a product's property combination, built from a
 * CarCommodityPropertyUtils. The constructor inflates the layout, loads the image and creates a
 * CarCommoditySelectViewV2 selector, passing this window as its PropertySelectCallback. The
 * selector's onShow* calls then update price, stock, image, selected text and button state here.
 * Those callbacks fill shopAttribute, isCarSell and imgPathArr, which onClick reads later; the
 * confirm button forwards the selected attribute and child product id to the
 * ProductPropertyCallback. Showing animates rootUi smaller, and dismissing animates it back,
 * resets a changed selection and calls onPropertySelected.
 */
package com.elreto.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.product.ProductPropertyCallback;
import com.elreto.base.view.propertyselect.PropertySelectCallback;

public class CarCommoditySelectPopupWindow extends PopupWindow implements View.OnClickListener, PropertySelectCallback {

    private View rootUi;
    private final View line;
    private Activity activity;
    private final TextView priceTv;
    /**
     * 左下角商品图片
     */
    private final ImageView pp_propertyImage;
    /**
     * 选择属性
     */
    private final TextView ppPropertyTv;
    /**
     * 库存
     */
    private final TextView inventoryTv;
    /**
     * 立即购买
     */
    private final TextView buyNow;
    /**
     * 添加购物车
     */
    private final TextView addCart;
    /**
     * Image paths handed to the listener when the product image is tapped; onShowProductPic sets
     * this to the single selected picture URL, or to null when the selection has no picture of its
     * own.
     */
    private String[] imgPathArr;
    /**
     * 商品属性
     */
    private CarCommodityPropertyUtils productDetailPropertyUtils;
    /**
     * 停售
     */
    public static final int CODE_SELL_NO_SELL = 34;
    /**
     * 在售
     */
    public static final int CODE_SELL_SELL = 17;
    /**
     * 停售，无库存
     */
    public static final int CODE_SELL_NO_SELL_NO_INVENTORY = 51;
    private final LinearLayout mPropertyAutoLayout;
    private CarCommoditySelectViewV2 propertySelectView;
    private ProductPropertyCallback listener;
    private final ViewGroup pp_property_bottom_layout;
    /**
     * Last sale state reported through onShowIsSell; the confirm button does nothing while it is
     * false.
     */
    private boolean isCarSell;
    /**
     * Property text last reported through onShowSelectProperty, passed to the listener when the
     * confirm button is pressed.
     */
    private String shopAttribute;
    private final RelativeLayout bottom_relative;

    /**
     * rootUi is the view animated behind the window and the anchor for showAtLocation;
     * productDetailPropertyUtils must be non-null because showImg and setProperty read it during
     * construction.
     */
    public CarCommoditySelectPopupWindow(Activity activity, View rootUi, CarCommodityPropertyUtils productDetailPropertyUtils, ProductPropertyCallback listener) {
        super(activity);
        this.activity = activity;
        this.rootUi = rootUi;
        this.productDetailPropertyUtils = productDetailPropertyUtils;
        this.listener = listener;
        // 获取布局
        View view = View.inflate(activity, R.layout.pp_window_car_commodity_property_v2, null);
        bottom_relative = view.findViewById(R.id.bottom_relative);
        line = view.findViewById(R.id.line);

        pp_property_bottom_layout = view.findViewById(R.id.car_property_bottom_layout);

        pp_propertyImage = view.findViewById(R.id.pp_property_image);
        pp_propertyImage.setOnClickListener(this);

        priceTv = view.findViewById(R.id.pp_property_price);
        priceTv.setTextColor(Color.BLACK);

        inventoryTv = view.findViewById(R.id.pp_property_inventory);

        ppPropertyTv = view.findViewById(R.id.pp_property_select_property);
        // Needs productDetailPropertyUtils and activity assigned above, since it reads the image
        // URL and uses the activity for Glide.
        showImg();
        if(TextUtils.equals("461", "85")){
            // 加大价格的字体
            priceTv.setTextSize(18);
        }else{
            priceTv.setTextSize(16);
        }

        TextView quantityPurchaseTv = view.findViewById(R.id.quantity_purchase_tv);
        addCart = view.findViewById(R.id.pp_property_bottom_btn_add_cart);
        addCart.setText(LanguageDaoUtils.getStrByFlag(activity,"confirm"));
        buyNow = view.findViewById(R.id.pp_property_bottom_btn_buy_now);
        buyNow.setText(LanguageDaoUtils.getStrByFlag(activity,"BuyNow"));
        buyNow.setOnClickListener(this);
        addCart.setOnClickListener(this);
        // The colors come from AppInfoUtils as strings for Color.parseColor, which throws
        // IllegalArgumentException if one is not a valid color string.
        buyNow.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
        addCart.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        // 按钮字体颜色
        addCart.setTextColor(AppInfoUtils.getButtonTextColor());
        buyNow.setTextColor(AppInfoUtils.getButtonTextColor());
        view.findViewById(R.id.pp_bg_view).setOnClickListener(this);
        mPropertyAutoLayout = view.findViewById(R.id.pp_property_auto_layout);
        // Builds the selector before setContentView; the selector may report its initial state
        // through the callbacks, so every view they touch must already be found above.
        setProperty();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with focus and outside touchability lets a touch outside
        // the content, or the back key, dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 改变屏幕透明度（原理 修改某个属性值 从1-0.5f）
        backgroundAlpha(activity, 0.5f);
        // The dismiss listener restores rootUi, resets a changed selection and notifies the
        // listener, however the window is closed.
        this.setOnDismissListener(new poponDismissListener());
        update();
    }


    /**
     * 拼接产品属性
     */
    private String getValue(PropertyBean bean) {
        // Joins each PropertyName with "/" between them, so names Red, XL and Cotton give
        // "Red/XL/Cotton"; a null bean, a null list or an empty list gives an empty string.
        String data = "";
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                if (i == bean.data.size() - 1) {
                    data = data + bean.data.get(i).PropertyName;
                } else {
                    data = data + bean.data.get(i).PropertyName + "/";
                }
            }
        }
        return data;
    }

    /**
     * 根据产品属性初始化产品属性控件
     */
    private void setProperty() {
        // Clears the container first, so a second call from setProductDetailPropertyUtils replaces
        // the old selector instead of adding another one.
        mPropertyAutoLayout.removeAllViews();
        propertySelectView = new CarCommoditySelectViewV2(activity);
        propertySelectView.setPropertyData(productDetailPropertyUtils, this);
        mPropertyAutoLayout.addView(propertySelectView);
    }

    /**
     * 显示左下角的图片
     */
    private void showImg() {

        // With no image URL a placeholder is shown; otherwise loading is skipped when the activity
        // is null or finishing.
        if (TextUtils.isEmpty(productDetailPropertyUtils.ImageUrl)) {
            pp_propertyImage.setImageResource(R.drawable.gray_bg);
        } else if (activity != null && !activity.isFinishing()) {
            RequestOptions mRequestOptions = RequestOptions
                    .errorOf(R.drawable.gray_bg)
                    .centerCrop();
            // Loads the suffixed URL with center crop and a placeholder on error, while a second,
            // differently suffixed URL is set as the thumbnail request so it can appear until the
            // main request finishes.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity).load(productDetailPropertyUtils.ImageUrl + "_200x200.ashx");
            thumbnailRequest.apply(mRequestOptions);
            RequestBuilder<Drawable> thumbnailRequest2 = Glide.with(activity).load(productDetailPropertyUtils.ImageUrl + "_40x40.ashx");
            thumbnailRequest.thumbnail(thumbnailRequest2);
            thumbnailRequest.into(pp_propertyImage);
        }
    }

    /**
     * 此方法用来设置“activity”的透明度
     *
     * @param activity：当前的activity
     * @param bgAlpha：屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 展示PopupWindow
     */
    public void showPopupWindow() {
        // 改变屏幕透明度（原理 修改某个属性值 到1）
        backgroundAlpha(activity, 1f);

        if (rootUi == null) {
            return;
        }
        // The shrink animation and showAtLocation run only when the window is not already visible,
        // so repeated calls do not restart the animation; fillAfter keeps rootUi in its end state
        // until the dismiss animation replaces it.
        if (!isShowing()) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.root_view_scan_small);
            animation.setDuration(800);
            animation.setFillAfter(true);
            try {
                rootUi.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置窗口进入和退出时候的动画效果
            setAnimationStyle(R.style.property_PopupAnimation);
            if (activity != null && !activity.isFinishing()) {
                // Gravity.FILL with MATCH_PARENT width and height covers the whole screen, and
                // taps on pp_bg_view close the window through onClick.
                showAtLocation(rootUi, Gravity.FILL, 0, 0);
            }
        }
    }

    /**
     * 消失PopupWindow
     */
    public void disPopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the image passes imgPathArr, possibly null, to the listener; tapping the
        // background view closes the window.
        int id = v.getId();
        if (id == R.id.pp_property_image) {
            if (listener != null) {
                listener.onClickPicPopupWindow(((ImageView) v), imgPathArr);
            }
        } else if (id == R.id.pp_bg_view) {
            disPopupWindow();
        } else if (id == R.id.pp_property_bottom_btn_add_cart) {
            LogUtil.error("m_tag_", "传输的商品属性为123:" + shopAttribute);
            // Confirm acts only when the last onShowIsSell reported the combination as on sale; it
            // sends the attribute text and the selector's current child product id, then closes,
            // which in turn runs the dismiss listener.
            if (isCarSell) {
                listener.onChildPropertySelected(shopAttribute, propertySelectView.getPosChildProductId());

                disPopupWindow();
            }
        }
    }

    @Override
    public void onShowInventory(String inventory) {
        inventoryTv.setTextColor(Color.BLACK);
        inventoryTv.setText(inventory);
    }

    @Override
    public void onShowIsSell(boolean isSell, int inventory) {
        // Stored before the layout branch, so onClick sees the new state whichever branch runs.
        isCarSell = isSell;
        if(TextUtils.equals("641", "461")){
            pp_property_bottom_layout.setVisibility(View.GONE);
            bottom_relative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            // On sale, the buttons get the configured colors and the bottom bar and divider are
            // shown; otherwise the buttons get fixed colors and the bar and divider are hidden.
            if (isSell) {
                // 在售状态
                buyNow.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
                addCart.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                // 按钮字体颜色
                addCart.setTextColor(Color.WHITE);
                buyNow.setTextColor(Color.WHITE);
                bottom_relative.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                // 停售状态
                addCart.setBackgroundColor(Color.parseColor("#aa999999"));
                buyNow.setBackgroundColor(Color.parseColor("#999999"));
                bottom_relative.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // 按状态设置按钮标记
            if (isSell) {
                buyNow.setTag(CODE_SELL_SELL);
                addCart.setTag(CODE_SELL_SELL);
            } else {
                if (inventory < 1) {
                    buyNow.setTag(CODE_SELL_NO_SELL_NO_INVENTORY);
                    addCart.setTag(CODE_SELL_NO_SELL_NO_INVENTORY);
                    // 无库存，改变库存显示
                    inventoryTv.setTextColor(Color.RED);
                    inventoryTv.setText(LanguageDaoUtils.getStrByFlag(activity,"InventoryShortage"));
                } else {
                    buyNow.setTag(CODE_SELL_NO_SELL);
                    addCart.setTag(CODE_SELL_NO_SELL);
                }
            }
        }

    }

    @Override
    public void onShowPriceRange(String priceRange) {
        priceTv.setText(priceRange);
    }

    @Override
    public void onShowProductPic(String productPicUrl) {
        // A non-empty URL is loaded with a thumbnail at 0.3 of its size and becomes the only path
        // for the image viewer; an empty URL clears the paths and falls back to the product's main
        // image, loaded the same way as in showImg.
        if (!TextUtils.isEmpty(productPicUrl)) {
            RequestOptions mRequestOptions = RequestOptions
                    .errorOf(R.drawable.gray_bg)
                    .centerCrop();
            RequestBuilder<Drawable> mRequestBuilder = Glide.with(activity).load(productPicUrl);
            mRequestBuilder.apply(mRequestOptions);
            mRequestBuilder.thumbnail(0.3f);
            mRequestBuilder.into(pp_propertyImage);
            imgPathArr = new String[]{productPicUrl};
        } else {
            imgPathArr = null;
            if (TextUtils.isEmpty(productDetailPropertyUtils.ImageUrl)) {
                pp_propertyImage.setImageResource(R.drawable.gray_bg);
            } else if (activity != null && !activity.isFinishing()) {
                RequestOptions mRequestOptions = RequestOptions
                        .errorOf(R.drawable.gray_bg)
                        .centerCrop();
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity).load(productDetailPropertyUtils.ImageUrl + "_200x200.ashx");
                thumbnailRequest.apply(mRequestOptions);
                RequestBuilder<Drawable> thumbnailRequest2 = Glide.with(activity).load(productDetailPropertyUtils.ImageUrl + "_40x40.ashx");
                thumbnailRequest.thumbnail(thumbnailRequest2);
                thumbnailRequest.into(pp_propertyImage);
            }
        }
    }

    @Override
    public void onShowSelectProperty(String productProperty) {
        LogUtil.error("m_tag_", "onShowSelectProperty接收到的属性为:" + productProperty);
        ppPropertyTv.setText(productProperty);
        // Kept so the confirm button forwards exactly the text last shown.
        shopAttribute = productProperty;
    }


    /**
     * 设置属性
     */
    public void setProductDetailPropertyUtils(CarCommodityPropertyUtils productDetailPropertyUtils) {
        // Replaces the data and rebuilds both the image and the selector, discarding the old
        // selector and its selection.
        this.productDetailPropertyUtils = productDetailPropertyUtils;
        showImg();
        setProperty();
    }

    /**
     * Runs on every dismiss, whether it comes from disPopupWindow, a touch outside or the back
     * key.
     */
    private class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(activity, 1f);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.root_view_scan_big);
            animation.setDuration(400);
            animation.setFillAfter(true);
            try {
                rootUi.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 如果关闭弹窗的时候，选择的型号与原来的型号不相同，则重置已选
            if (!TextUtils.equals(productDetailPropertyUtils.pOSChildProductId, propertySelectView.getPosChildProductId())) {
                productDetailPropertyUtils.setSelectPropertyArr();
                propertySelectView.initView();
            }

            listener.onPropertySelected();
        }
    }

}
