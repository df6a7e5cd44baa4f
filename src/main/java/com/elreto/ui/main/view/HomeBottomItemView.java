/*
 * Renders one bottom navigation tab: an icon, a label and an optional count badge, restyled on
 * every bind according to whether the tab is selected. bind stores the bean and listener that
 * onClick later reads. It then either loads remote icon URLs through Glide, as a large image with
 * a small thumbnail, or, when no URL is given, cancels any Glide load and tints a local drawable
 * chosen by matching the bean's type against the app's configured module list. Selected tabs take
 * the button color from AppInfoUtils, and unselected tabs take black or white.
 */
package com.elreto.ui.main.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.image.ImageUtils;
import com.elreto.ui.main.R;
import com.elreto.ui.main.bean.HomeBtViewDetailBean;

public class HomeBottomItemView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout layout;
    private ImageView iconView;
    private TextView nameView, tipView;

    /**
     * Set by bind and read by onClick; null until the first bind, so clicks before then are
     * ignored.
     */
    private HomeBtViewDetailBean itemBean;
    private OnItemClickListener listener;

    public HomeBottomItemView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public HomeBottomItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public HomeBottomItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Shared by all three constructors, so children exist whether the view is built in code or
     * inflated from XML. Inflating with this as root attaches the layout to the frame, so the
     * returned view is this frame and the lookups search its new children.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_home_bottom_item, this);
        layout = view.findViewById(R.id.view_layout);
        iconView = view.findViewById(R.id.icon_iv);
        nameView = view.findViewById(R.id.name_tv);
        tipView = view.findViewById(R.id.tip_tv);

        // The click listener sits on the inner layout rather than on the frame, which is why
        // onClick checks for that id.
        layout.setOnClickListener(this);
    }

    /**
     * Must run before the tab is shown or clicked. bean must be non-null, and
     * AppInfoUtils.getAppInfo must return info with non-null data, because the unselected branch
     * always reads data.bottomBgResource and both local-icon paths iterate data.modules. Colors
     * from getButtonColor2 must be strings Color.parseColor accepts, or it throws
     * IllegalArgumentException.
     */
    public void bind(HomeBtViewDetailBean bean, OnItemClickListener listener) {

        this.itemBean = bean;
        this.listener = listener;

        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(getContext());

        nameView.setText(bean.name);

        // A positive tip shows as text, so tip 3 shows "3". Zero or negative uses INVISIBLE rather
        // than GONE, which keeps the badge's space so the layout does not shift between tabs.
        if (bean.tip > 0) {
            tipView.setVisibility(VISIBLE);
            tipView.setText(bean.tip + "");
        } else {
            tipView.setVisibility(INVISIBLE);
        }

        if (bean.isSelect) { // 设置选中
            // No pressed-state URL, judged by valueIsEmpty, so a local tinted drawable is used
            // instead of a network image.
            if (ABLEStaticUtils.valueIsEmpty(true, bean.press)) {
                // Cancels any earlier Glide request on this view, so a slow remote load from a
                // previous bind cannot later replace the tinted local icon.
                Glide.with(getContext()).clear(iconView);
                //还没有图标资源，使用本地图标着色加载
                String color = AppInfoUtils.getButtonColor2();

                int home = R.drawable.fine_menu_home;
                int home_tickets = R.drawable.fine_menu_home_tickets;
                int product = R.drawable.fine_menu_product;
                int cart = R.drawable.fine_menu_cart;
                int coupon = R.drawable.fine_menu_coupon;
                int me = R.drawable.fine_menu_me;
                int memberscard = R.drawable.fine_menu_memberscard;
                int news = R.drawable.fine_menu_news;
                int web = R.drawable.fine_menu_web;
                int fine_me_fragment_message = R.drawable.fine_me_fragment_message;

                // Only a module whose type equals bean.type changes the icon. If no module
                // matches, or the type is SHOP or not listed, no drawable is set here, and the
                // view keeps whatever Glide.clear left.
                for (int i = 0; i < appInfo.data.modules.size(); i++) {
                    if (TextUtils.equals(appInfo.data.modules.get(i).type, bean.type)) {
                        // PRODUCT and its three level variants share one drawable, as do ME and
                        // ME2. The color string is parsed again in each case before tinting.
                        switch (appInfo.data.modules.get(i).type) {
                            case "HOME":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), home, Color.parseColor(color)));
                                break;
                            case "CART":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), cart, Color.parseColor(color)));
                                break;
                            case "ME":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), me, Color.parseColor(color)));
                                break;
                            case "ME2":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), me, Color.parseColor(color)));
                                break;
                            case "MEMBERSHIPCARD":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), memberscard, Color.parseColor(color)));
                                break;
                            case "NEWS":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), news, Color.parseColor(color)));
                                break;
                            case "WEB":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), web, Color.parseColor(color)));
                                break;
                            case "PRODUCTLEVEL2":
                            case "PRODUCTLEVEL3":
                            case "PRODUCTLEVEL4":
                            case "PRODUCT":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), product, Color.parseColor(color)));
                                break;
                            case "TOYSOUL_TICKETS":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), home_tickets, Color.parseColor(color)));
                                break;
                            case "COUPON":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), coupon, Color.parseColor(color)));
                                break;
                            case "SHOP":
                                break;
                            case "MESSAGE":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), fine_me_fragment_message, Color.parseColor(color)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // Both URLs are built by appending a size suffix to the pressed URL, so "icon"
                // becomes "icon_400x400.ashx", with "icon_40x40.ashx" shown as a thumbnail while
                // the large one loads.
                RequestBuilder requestBuilder = Glide.with(getContext()).load(bean.press + "_400x400.ashx");
                requestBuilder.thumbnail(Glide.with(getContext()).load(bean.press + "_40x40.ashx"));
                requestBuilder.into(iconView);
            }

            // The label uses the same button color as the tinted icons, so text and icon match
            // when selected.
            nameView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
        } else { // 设置未选中

            // Black is the unselected default unless the background test below switches it to
            // white.
            String unSelectColor = "#000000";

            // 如果当前主题编号需要白色就走白色
            if (!TextUtils.equals("461", "103") &&
                    !TextUtils.isEmpty(appInfo.data.bottomBgResource) &&
                    !(ABLEStaticUtils.getColorGrayLevel(appInfo.data.bottomBgResource))) {
                // The first comparison is between two different fixed strings, so its negation is
                // always true. White is therefore chosen exactly when bottomBgResource is
                // non-empty and getColorGrayLevel returns false for it.
                unSelectColor = "#FFFFFF";
            }

            // Mirrors the selected branch, using the normal-state URL and unSelectColor in place
            // of the pressed URL and button color.
            if (ABLEStaticUtils.valueIsEmpty(true, bean.normal)) {
                Glide.with(getContext()).clear(iconView);
                //还没有图标资源，使用本地图标着色加载
                String color = unSelectColor;

                int home = R.drawable.fine_menu_home;
                int home_tickets = R.drawable.fine_menu_home_tickets;
                int product = R.drawable.fine_menu_product;
                int cart = R.drawable.fine_menu_cart;
                int coupon = R.drawable.fine_menu_coupon;
                int me = R.drawable.fine_menu_me;
                int memberscard = R.drawable.fine_menu_memberscard;
                int news = R.drawable.fine_menu_news;
                int web = R.drawable.fine_menu_web;
                int fine_me_fragment_message = R.drawable.fine_me_fragment_message;

                for (int i = 0; i < appInfo.data.modules.size(); i++) {
                    if (TextUtils.equals(appInfo.data.modules.get(i).type, bean.type)) {
                        switch (appInfo.data.modules.get(i).type) {
                            case "HOME":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), home, Color.parseColor(color)));
                                break;
                            case "CART":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), cart, Color.parseColor(color)));
                                break;
                            case "ME":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), me, Color.parseColor(color)));
                                break;
                            case "ME2":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), me, Color.parseColor(color)));
                                break;
                            case "MEMBERSHIPCARD":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), memberscard, Color.parseColor(color)));
                                break;
                            case "NEWS":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), news, Color.parseColor(color)));
                                break;
                            case "WEB":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), web, Color.parseColor(color)));
                                break;
                            case "PRODUCTLEVEL2":
                            case "PRODUCTLEVEL3":
                            case "PRODUCTLEVEL4":
                            case "PRODUCT":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), product, Color.parseColor(color)));
                                break;
                            case "TOYSOUL_TICKETS":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), home_tickets, Color.parseColor(color)));
                                break;
                            case "COUPON":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), coupon, Color.parseColor(color)));
                                break;
                            case "SHOP":
                                break;
                            case "MESSAGE":
                                iconView.setImageDrawable(ImageUtils.getHook(getContext(), fine_me_fragment_message, Color.parseColor(color)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // Same suffix scheme as the selected branch, applied to the normal-state URL.
                RequestBuilder requestBuilder = Glide.with(getContext()).load(bean.normal + "_400x400.ashx");
                requestBuilder.thumbnail(Glide.with(getContext()).load(bean.normal + "_40x40.ashx"));
                requestBuilder.into(iconView);
            }

            // The label follows the same black or white choice as the unselected icon tint.
            nameView.setTextColor(Color.parseColor(unSelectColor));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_layout) {
            // Both checks are needed because bind may not have run yet. The listener receives the
            // bean from the most recent bind.
            if (listener != null && itemBean != null) listener.onItemClick2(itemBean);
        }
    }

    /**
     * Implemented by the owner of the tab bar to react when a tab's inner layout is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick2(HomeBtViewDetailBean bean);
    }
}
