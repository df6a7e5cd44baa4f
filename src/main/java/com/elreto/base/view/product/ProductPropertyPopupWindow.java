/*
 * A full-screen popup where a shopper picks product properties and a quantity, then adds the item
 * to the cart or buys it now. The constructor inflates and styles the layout and embeds a
 * ProductPropertySelectViewV2, bound with this window as its PropertySelectCallback. The
 * constructor also sets the activity window alpha to 0.5. The select view then updates price,
 * inventory, picture and sell state through the onShow methods. onClick routes taps by view id,
 * and the chosen properties and quantity are kept in the shared ProductDetailPropertyUtils, which
 * the host reads when ProductPropertyCallback events arrive. On dismiss the window alpha is
 * restored, the anchor animates back, and the typed quantity is synced into propertyUtils before
 * onPropertySelected is called.
 */
package com.elreto.base.view.product;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.ProductDetailPropertyUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.propertyselect.ProductPropertySelectViewV2;
import com.elreto.base.view.propertyselect.PropertySelectCallback;

public class ProductPropertyPopupWindow extends PopupWindow implements View.OnClickListener, PropertySelectCallback {

    private Activity activity;
    private View anchorView;
    private ProductDetailPropertyUtils propertyUtils;
    /**
     * Paths passed to onClickPicPopupWindow; null until onShowProductPic receives a non-empty
     * path, and reset to null when it receives an empty one.
     */
    private String[] imagePaths;

    /**
     * These three views are shown or hidden together by onShowIsSell according to the sell state.
     */
    private final RelativeLayout bottomRelative;
    private final View dividerLine;
    private final ViewGroup bottomLayout;
    private final ImageView propertyImage;
    private final TextView priceText;
    private final TextView inventoryText;
    private final TextView selectPropertyText;
    /**
     * The stepper buttons get their press or normal drawables swapped by decreaseBuyNum and
     * increaseBuyNum as the count reaches or leaves its limits.
     */
    private final ImageButton buyNumMinusButton;
    private final ImageButton buyNumPlusButton;
    private final EditText buyNumEdit;
    private final TextView addCartButton;
    private final TextView buyNowButton;
    private final ProductPropertySelectViewV2 propertySelectView;
    /**
     * onClick checks this for null, but DismissListener calls onPropertySelected without a check,
     * so a non-null callback is required for dismissal.
     */
    private ProductPropertyCallback callback;

    public ProductPropertyPopupWindow(final Activity activity, View anchorView, ProductDetailPropertyUtils propertyUtils, final ProductPropertyCallback callback) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        this.propertyUtils = propertyUtils;
        this.callback = callback;

        final View view = View.inflate(activity, R.layout.pp_window_product_detail_property_v2, null);

        bottomRelative = view.findViewById(R.id.bottom_relative);
        dividerLine = view.findViewById(R.id.line);
        bottomLayout = view.findViewById(R.id.pp_property_bottom_layout);

        propertyImage = (ImageView) view.findViewById(R.id.pp_property_image);
        propertyImage.setOnClickListener(this);
        // With no image paths, the header image shows the gray_bg drawable; otherwise the first
        // path loads with a "_200x200.ashx" suffix, and a "_40x40.ashx" request serves as the
        // thumbnail until the larger one arrives.
        if (propertyUtils.productDetailBean.data.imgPathList != null && propertyUtils.productDetailBean.data.imgPathList.length > 0) {
            // Glide.with rejects a destroyed activity, so loading is skipped while the activity is
            // finishing, leaving the image view as inflated.
            if (activity != null && !activity.isFinishing()) {
                RequestOptions requestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
                RequestBuilder<Drawable> builder = Glide.with(activity)
                        .load(propertyUtils.productDetailBean.data.imgPathList[0] + "_200x200.ashx");
                builder.apply(requestOptions);
                builder.thumbnail(
                        Glide.with(activity)
                                .load(propertyUtils.productDetailBean.data.imgPathList[0] + "_40x40.ashx"));
                builder.into(propertyImage);
            }
        } else {
            propertyImage.setImageResource(R.drawable.gray_bg);
        }

        priceText = (TextView) view.findViewById(R.id.pp_property_price);
        priceText.setTextColor(Color.BLACK);

        if ("461".equals("85")){
            priceText.setTextSize(18);
        }else {
            priceText.setTextSize(16);
        }

        inventoryText = (TextView) view.findViewById(R.id.pp_property_inventory);
        selectPropertyText = (TextView) view.findViewById(R.id.pp_property_select_property);
        TextView buyNumText = view.findViewById(R.id.buy_num);
        TextView quantityPurchaseTv = view.findViewById(R.id.quantity_purchase_tv);

        // The bracketed quantityPurchase note is written only when the product has one; otherwise
        // the view keeps its layout text.
        if(!TextUtils.isEmpty(propertyUtils.productDetailBean.data.quantityPurchase)) {
            quantityPurchaseTv.setText("("+propertyUtils.productDetailBean.data.quantityPurchase+")");
        }
        buyNumText.setText(LanguageDaoUtils.getStrByFlag(activity,"PurchaseQuantity"));
        buyNumMinusButton = (ImageButton) view.findViewById(R.id.pp_property_buy_num_btn_minus);
        // The minus button starts with the "minus_press" drawable because the box starts at the
        // minimum; the stepper methods switch it to normal when the count leaves the minimum and
        // back when it returns.
        RequestBuilder<Drawable> requestBuilder1 = Glide.with(activity).load(R.drawable.detail_sku_sn_minus_press);
        requestBuilder1.thumbnail(0.3f);
        requestBuilder1.into(buyNumMinusButton);
        buyNumMinusButton.setBackgroundColor(Color.TRANSPARENT);

        buyNumPlusButton = (ImageButton) view.findViewById(R.id.pp_property_buy_num_btn_plus);
        RequestBuilder<Drawable> requestBuilder2 = Glide.with(activity).load(R.drawable.detail_sku_sn_plus_normal);
        requestBuilder2.thumbnail(0.3f);
        requestBuilder2.into(buyNumPlusButton);
        buyNumPlusButton.setBackgroundColor(Color.TRANSPARENT);

        buyNumEdit = (EditText) view.findViewById(R.id.pp_property_buy_num_edit);
        buyNumEdit.setBackgroundColor(Color.WHITE);
        // The starting quantity is quantityMin when positive, else 1: quantityMin 3 shows "3",
        // while 0 or a negative value shows "1". readBuyNum and both stepper methods use the same
        // rule.
        if (propertyUtils.productDetailBean.data.quantityMin > 0) {
            buyNumEdit.setText("" + propertyUtils.productDetailBean.data.quantityMin);
        } else {
            buyNumEdit.setText("1");
        }

        buyNumMinusButton.setOnClickListener(this);
        buyNumPlusButton.setOnClickListener(this);

        addCartButton = (TextView) view.findViewById(R.id.pp_property_bottom_btn_add_cart);
        addCartButton.setText(LanguageDaoUtils.getStrByFlag(activity,"addCart"));

        buyNowButton = (TextView) view.findViewById(R.id.pp_property_bottom_btn_buy_now);
        buyNowButton.setText(LanguageDaoUtils.getStrByFlag(activity,"BuyNow"));

        buyNowButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so both
        // button-color getters must return color strings such as "#RRGGBB".
        buyNowButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
        addCartButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        addCartButton.setTextColor(AppInfoUtils.getButtonTextColor());
        buyNowButton.setTextColor(AppInfoUtils.getButtonTextColor());

        // A tap on the background view dismisses the popup through onClick.
        view.findViewById(R.id.pp_bg_view).setOnClickListener(this);

        LinearLayout autoLayout = (LinearLayout) view.findViewById(R.id.pp_property_auto_layout);
        // The layout is emptied so the select view created below is its only child.
        autoLayout.removeAllViews();

        propertySelectView = new ProductPropertySelectViewV2(activity);
        // The select view reports back through this window's PropertySelectCallback methods, such
        // as onShowPriceRange and onShowIsSell.
        propertySelectView.bindData(propertyUtils, this);
        autoLayout.addView(propertySelectView);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus is needed for the quantity EditText to get keyboard input, and INPUT_METHOD_NEEDED
        // with SOFT_INPUT_ADJUST_RESIZE lets the soft keyboard appear and resize the popup
        // content.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // On older Android versions, a PopupWindow needs a non-null background for outside touches
        // and the back key to dismiss it; the empty BitmapDrawable supplies one without drawing
        // anything.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This dims the whole activity window, not only the popup; show and the dismiss listener
        // set it back to 1.0.
        setWindowAlpha(activity, 0.5f);

        this.setOnDismissListener(new DismissListener());

        update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // imagePaths is null here if onShowProductPic has not yet received a non-empty path.
        if (id == R.id.pp_property_image) {
            if (callback != null) {
                callback.onClickPicPopupWindow((ImageView) v, imagePaths);
            }
        } else if (id == R.id.pp_property_buy_num_btn_minus) {
            decreaseBuyNum();
        } else if (id == R.id.pp_property_buy_num_btn_plus) {
            increaseBuyNum();
        } else if (id == R.id.pp_property_bottom_btn_buy_now) {
            // The tag comes from onShowIsSell. If it was never set, getTag returns null, the int
            // cast throws, and the exception is caught, so btnTag stays 0 and the click does
            // nothing. Tag 34 matches no branch either and is ignored.
            int btnTag = 0;
            try {
                btnTag = (int) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tag 17 is the value onShowIsSell sets when isSell is true.
            if (btnTag == 17) {
                if (callback != null && propertySelectView != null) {
                    // An unparsable box falls back to 1 here, whereas readBuyNum falls back to
                    // quantityMin.
                    int buyNum = 1;
                    try {
                        buyNum = Integer.parseInt(buyNumEdit.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Every entry of selectPropertyArr must be non-null with a non-empty Id. At
                    // the first gap a toast is shown and the method returns, so the popup stays
                    // open and no callback fires.
                    for (int i = 0; i < propertyUtils.selectPropertyArr.length; i++) {
                        if (propertyUtils.selectPropertyArr[i] == null ||
                                TextUtils.isEmpty(propertyUtils.selectPropertyArr[i].Id)) {

                            String propertyName = "";
                            if ("461".equals("85")){
                                propertyName=joinPropertyNames(propertyUtils.propertyBean);
                                ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"pleaseChoose")+propertyName);
                            }else {
                                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"SelectProperties"));
                            }
                            return;
                        }
                    }

                    // The quantity is stored before the callback so the host can read it from
                    // propertyUtils.
                    propertyUtils.buyNum = buyNum;

                    callback.onClickBuyNowInPropertySelectPopupWindow();
                }

                // Reached even when the callback is null; the dismiss listener then runs and calls
                // onPropertySelected.
                dismissIfShowing();
            } else if (btnTag == 51) {
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"InventoryShortage"));
            }
        } else if (id == R.id.pp_property_bottom_btn_add_cart) {

            int btnTag = 0;
            try {
                btnTag = (int) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same gating as buy now, but the quantity goes to the callback as an argument, and
            // propertyUtils.buyNum is only updated later by the dismiss listener.
            if (btnTag == 17) {
                if (callback != null) {
                    int buyNum = 1;
                    try {
                        buyNum = Integer.parseInt(buyNumEdit.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < propertyUtils.selectPropertyArr.length; i++) {
                        if (propertyUtils.selectPropertyArr[i] == null ||
                                TextUtils.isEmpty(propertyUtils.selectPropertyArr[i].Id)) {


                            String propertyName = "";
                            if ("461".equals("85")){
                                propertyName=joinPropertyNames(propertyUtils.propertyBean);
                                ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"pleaseChoose")+propertyName);
                            }else {
                                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"SelectProperties"));
                            }
                            return;
                        }
                    }

                    callback.onClickAddCartInPropertySelectPopupWindow(propertyUtils.selectPropertyArr, buyNum);
                }

                dismissIfShowing();
            } else if (btnTag == 51) {
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"InventoryShortage"));
            }
        } else if (id == R.id.pp_bg_view) {
            dismissIfShowing();
        }
    }

    @Override
    public void onShowProductPic(String propertyPicPath) {
        // A non-empty property picture path replaces the header image, loaded as given with a
        // thumbnail at 30% size, and becomes the only entry passed to the picture viewer.
        if (!TextUtils.isEmpty(propertyPicPath)) {
            RequestOptions requestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
            RequestBuilder<Drawable> thumbnailRequestBuilder = Glide.with(activity).load(propertyPicPath);
            thumbnailRequestBuilder.apply(requestOptions);
            thumbnailRequestBuilder.thumbnail(0.3f);
            thumbnailRequestBuilder.into(propertyImage);

            imagePaths = new String[]{propertyPicPath};
        } else {
            // An empty path clears imagePaths and reloads the product's first image the same way
            // the constructor does.
            imagePaths = null;

        if (propertyUtils.productDetailBean.data.imgPathList != null && propertyUtils.productDetailBean.data.imgPathList.length > 0) {
            if (activity != null && !activity.isFinishing()) {
                RequestOptions requestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
                RequestBuilder<Drawable> builder = Glide.with(activity)
                        .load(propertyUtils.productDetailBean.data.imgPathList[0] + "_200x200.ashx");
                builder.apply(requestOptions);
                builder.thumbnail(
                        Glide.with(this.activity)
                                .load(propertyUtils.productDetailBean.data.imgPathList[0] + "_40x40.ashx"));
                builder.into(propertyImage);
            }
        } else {
            propertyImage.setImageResource(R.drawable.gray_bg);
        }
    }
    }

    @Override
    public void onShowPriceRange(String priceRangeString) {
        priceText.setText(priceRangeString);
    }

    @Override
    public void onShowIsSell(boolean isSell, int buyNum) {
        if ("641".equals("461")){
            bottomLayout.setVisibility(View.GONE);
            bottomRelative.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }else {
            // When sellable, the themed button colors come back with white text and the bottom bar
            // is shown; otherwise the buttons turn gray and the bar is hidden.
            if (isSell) {
                buyNowButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
                addCartButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                addCartButton.setTextColor(Color.WHITE);
                buyNowButton.setTextColor(Color.WHITE);

                bottomRelative.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                addCartButton.setBackgroundColor(Color.parseColor("#aa999999"));
                buyNowButton.setBackgroundColor(Color.parseColor("#999999"));
                bottomRelative.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }

            // onClick reads the tag set here: 17 when sellable. When not sellable, the tag is 51
            // if buyNum is below 1, which also turns the inventory line into a red shortage
            // message, and 34 otherwise.
            if (isSell) {
                buyNowButton.setTag(17);
                addCartButton.setTag(17);
            } else {

                if (buyNum < 1) {
                    buyNowButton.setTag(51);
                    addCartButton.setTag(51);

                    inventoryText.setTextColor(Color.RED);
                    inventoryText.setText(LanguageDaoUtils.getStrByFlag(activity,"InventoryShortage"));
                } else {
                    buyNowButton.setTag(34);
                    addCartButton.setTag(34);
                }
            }
        }
    }

    @Override
    public void onShowSelectProperty(String propertyName) {
        selectPropertyText.setText(propertyName);
    }

    @Override
    public void onShowInventory(String inventory) {
        // The text is reset to black because onShowIsSell may have turned it red for a shortage.
        inventoryText.setTextColor(Color.BLACK);
        inventoryText.setText(inventory);
    }

    // 拼接属性名
    private String joinPropertyNames(PropertyBean propertyBean) {
        // Joins each PropertyName with "/" only between entries: for Color and Size the result is
        // "Color/Size". A null bean, null data or an empty list gives an empty string.
        String names = "";
        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
            for (int i = 0; i < propertyBean.data.size(); i++) {
                if (i == propertyBean.data.size() - 1) {
                    names = names + propertyBean.data.get(i).PropertyName;
                } else {
                    names = names + propertyBean.data.get(i).PropertyName + "/";
                }
            }
        }
        return names;
    }

    /**
     * The quantity in the box; an empty or non-numeric box counts as the minimum (quantityMin, or 1).
     */
    private int readBuyNum() {
        try {
            // Numbers outside the int range also throw NumberFormatException and fall back to the
            // minimum.
            return Integer.parseInt("" + buyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return propertyUtils.productDetailBean.data.quantityMin > 0 ? propertyUtils.productDetailBean.data.quantityMin : 1;
        }
    }

    /**
     * Lowers the quantity by one, never below the minimum (quantityMin, or 1).
     */
    private void decreaseBuyNum() {
        int buyNum = readBuyNum();
        int quantityMin = 1;
        if (propertyUtils.productDetailBean.data.quantityMin > 0) {
            quantityMin = propertyUtils.productDetailBean.data.quantityMin;
        }

        // quantityMax is read only when quantityMin is positive; otherwise it stays -1 and the
        // plus-button update below is skipped.
        int quantityMax = -1;
        if (propertyUtils.productDetailBean.data.quantityMin > 0) {
            quantityMax = propertyUtils.productDetailBean.data.quantityMax;
        }

        // At or below the minimum nothing changes. With quantityMin 2 and box 3, both the box and
        // propertyUtils.buyNum become 2, and because 3 equals 2 + 1, the minus button gets the
        // press drawable.
        if (buyNum > quantityMin) {
            buyNumEdit.setText("" + (buyNum - 1));
            propertyUtils.buyNum = buyNum - 1;

            if (buyNum == quantityMin + 1) {
                RequestBuilder<Drawable> requestBuilder8 = Glide.with(activity).load(R.drawable.detail_sku_sn_minus_press);
                requestBuilder8.thumbnail(0.3f);
                requestBuilder8.into(buyNumMinusButton);
            }

            // Stepping down from exactly quantityMax restores the plus button's normal drawable:
            // with quantityMax 5 and box 5, the result is 4 and plus returns to normal.
            if (quantityMax > 0) {
                if (buyNum == quantityMax) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.detail_sku_sn_plus_normal);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(buyNumPlusButton);
                }
            }
        }
    }

    private void increaseBuyNum() {
        int buyNum = readBuyNum();
        int quantityMax = -1;
        if (propertyUtils.productDetailBean.data.quantityMin > 0) {
            quantityMax = propertyUtils.productDetailBean.data.quantityMax;
        }
        int quantityMin = 1;
        if (propertyUtils.productDetailBean.data.quantityMin > 0) {
            quantityMin = propertyUtils.productDetailBean.data.quantityMin;
        }

        // When canbuyzero is 0, stock caps the count. These branches update only the box;
        // propertyUtils.buyNum catches up on buy now or dismiss. inventoryQuantity must parse as
        // an integer here, or parseInt throws.
        if (AppInfoUtils.getAppInfo(activity).data.canbuyzero == 0) {
            // Without a positive quantityMax, stock alone is the cap. With inventoryQuantity "5",
            // box 4 becomes 5 and the plus button gets the press drawable; box 2 becomes 3.
            if (quantityMax <= 0) {
                if ((buyNum + 1) >= Integer.parseInt(propertyUtils.productDetailBean.data.inventoryQuantity)) {
                    buyNumEdit.setText(String.valueOf(propertyUtils.productDetailBean.data.inventoryQuantity));
                    RequestBuilder<Drawable> requestBuilder1 = Glide.with(activity).load(R.drawable.detail_sku_sn_plus_press);
                    requestBuilder1.thumbnail(0.3f);
                    requestBuilder1.into(buyNumPlusButton);
                } else {
                    buyNumEdit.setText("" + (buyNum + 1));
                }
            } else {
                // With a positive quantityMax, the cap is the smaller of stock and quantityMax.
                // With stock 10, quantityMax 3 and box 3, the next value 4 exceeds 3, so the box
                // is set to 3.
                if ((buyNum + 1) > min(Integer.parseInt(propertyUtils.productDetailBean.data.inventoryQuantity), quantityMax)) {
                    buyNumEdit.setText(String.valueOf(min(Integer.parseInt(propertyUtils.productDetailBean.data.inventoryQuantity),
                            propertyUtils.productDetailBean.data.quantityMax)));
                } else {
                    buyNumEdit.setText("" + (buyNum + 1));
                }
            }
        } else {
            // In this branch stock is not checked and only quantityMax limits the count; at the
            // limit the quantityPurchase text is shown as a toast instead.
            if (quantityMax > 0) {
                if (buyNum < quantityMax) {
                    buyNumEdit.setText("" + (buyNum + 1));
                    propertyUtils.buyNum = buyNum + 1;

                    // Leaving the minimum restores the minus button's normal drawable.
                    if (buyNum == quantityMin) {
                        RequestBuilder<Drawable> requestBuilder8 = Glide.with(activity).load(R.drawable.detail_sku_sn_minus_normal);
                        requestBuilder8.thumbnail(0.3f);
                        requestBuilder8.into(buyNumMinusButton);
                    }
                } else {
                    ABLEToastUtils.showToast(activity, propertyUtils.productDetailBean.data.quantityPurchase);
                }

                // This compares the value before the step, so the plus button gets the press
                // drawable on the click that reaches the max: with quantityMax 3 and box 2, the
                // box becomes 3 and the press icon appears.
                if (buyNum == quantityMax - 1) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.detail_sku_sn_plus_press);
                    requestBuilder.thumbnail(0.3f);
                    requestBuilder.into(buyNumPlusButton);
                }
            } else {
                // Without a positive quantityMax, this branch has no upper bound.
                buyNumEdit.setText("" + (buyNum + 1));
                propertyUtils.buyNum = buyNum + 1;

                if (buyNum == quantityMin) {
                    RequestBuilder<Drawable> requestBuilder8 = Glide.with(activity).load(R.drawable.detail_sku_sn_minus_normal);
                    requestBuilder8.thumbnail(0.3f);
                    requestBuilder8.into(buyNumMinusButton);
                }
            }
        }
    }

    /**
     * 显示窗口
     */
    public void show() {
        // The activity window returns to full opacity, replacing the 0.5 alpha set by the
        // constructor.
        setWindowAlpha(activity, 1.0f);

        // Without an anchor the popup cannot be placed, so it is not shown.
        if (anchorView == null)
            return;

        if (!isShowing()) {
            // The anchor plays root_view_scan_small over 800 ms and keeps its end state through
            // setFillAfter until the dismiss listener plays root_view_scan_big.
            Animation showAnimation = AnimationUtils.loadAnimation(activity, R.anim.root_view_scan_small);
            showAnimation.setDuration(800);
            showAnimation.setFillAfter(true);

            try {
                anchorView.startAnimation(showAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.setAnimationStyle(R.style.property_PopupAnimation);
            if (activity != null && !activity.isFinishing()) {
                // Gravity.FILL with zero offsets and MATCH_PARENT size makes the popup cover the
                // window; showing is skipped while the activity is finishing.
                showAtLocation(anchorView, Gravity.FILL, 0, 0);
            }
        }
    }

    public void setWindowAlpha(Activity activity, float alpha) {
        // Alpha applies to the entire activity window, so 0.5 dims everything behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissIfShowing() {
        // Every click path calls this instead of checking isShowing itself.
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public static int min(int a, int b) {
        // Returns a when the two are equal; min(10, 3) gives 3.
        int min = a;
        if (min > b) {
            min = b;
        }
        return min;
    }

    /**
     * Runs on every dismissal: background taps, outside touches, the back key and both purchase
     * buttons.
     */
    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1.0f);
            Animation shareDisappearAnimation = AnimationUtils.loadAnimation(activity, R.anim.root_view_scan_big);
            shareDisappearAnimation.setDuration(400);
            shareDisappearAnimation.setFillAfter(true);
            try {
                anchorView.startAnimation(shareDisappearAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the select view's child product id no longer matches
            // propertyUtils.pOSChildProductId, the selection array is reset through
            // setSelectPropertyArr and the option views are rebuilt.
            if (!TextUtils.equals(propertyUtils.pOSChildProductId, propertySelectView.getPosChildProductId())) {
                propertyUtils.setSelectPropertyArr();
                propertySelectView.rebuildViews();
            }

            // Copies the box into propertyUtils.buyNum, which typing and the stock-capped stepper
            // branches do not update; unparsable text keeps the previous value.
            try {
                propertyUtils.buyNum = Integer.parseInt(buyNumEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent on every dismissal, whether or not the selection or quantity changed.
            callback.onPropertySelected();
        }
    }

}
