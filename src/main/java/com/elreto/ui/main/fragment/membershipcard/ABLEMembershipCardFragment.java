/*
 * Shows the member's card screen: a background image from the server, points and coupon counts,
 * member number and name, and a QR code of that number, all inside a pull-to-refresh layout.
 * initView wires the views and calls autoRefresh, whose listener runs loadMemberTypeImage; a
 * StringValueHolder2 event on EventBus runs it again. A parsed response is kept in memberTypeImage
 * and passed to showCardImage. showCardImage sizes the card from the loaded image, or uses a
 * default shape, through updateCardLayout, which always ends by calling refreshCardInfo to fill in
 * the text and QR code. Subclasses supply checkLazyLoad for a tap on the coupon area when at least
 * one coupon exists.
 */
package com.elreto.ui.main.fragment.membershipcard;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.MemberTypeImageBean;
import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.util.ABLEEncodingHandler;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 会员卡
 */
public abstract class ABLEMembershipCardFragment extends ABLEBaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Set in onCreate from the "action" argument and left null when there are no arguments. The
     * value "activity" hides the head layout in initView and skips the immersion bar and title bar
     * styling.
     */
    public String action;
    
    private TextView headTitle, integralView, couponNumberView, integralDescView, couponDescView;
    private TextView memberNoView, memberNameView, memberRankView, memberFreezeView;

    private ImageView cardImage, qrImage;
    private ViewGroup qrLayout;

    private RefreshLayout refreshLayout;
    /**
     * QR code of the member number, reassigned by refreshCardInfo on each load and recycled in
     * onDestroyView once the views are gone.
     */
    private Bitmap qrBitmap;
    /**
     * Last parsed card response, or null after a failed parse. onClick checks it, and
     * refreshCardInfo is reached only through showCardImage, which is called only with non-null
     * data.
     */
    private MemberTypeImageBean memberTypeImage;

    @Override
    protected int getLayoutId() {
        return R.layout.able_fragment_membership_card;
    }

    @Override
    protected void initImmersionBar() {
        // Any action other than "activity", including null, keeps the immersion bar and styles the
        // shared title bar. With "activity" both steps are skipped and initView hides the head
        // layout.
        if (!TextUtils.equals("activity", action)) {
            super.initImmersionBar();
            styleTitleBar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout));
        }
    }

    @Override
    protected void initView() {
        if (TextUtils.equals("activity", action)) {
            rootView.findViewById(R.id.head_layout).setVisibility(View.GONE);
        }
        headTitle = rootView.findViewById(R.id.fragment_head_title);
        cardImage = rootView.findViewById(R.id.card_iv);
        qrImage = rootView.findViewById(R.id.qr_iv);
        qrLayout = rootView.findViewById(R.id.qr_layout);
        integralView = rootView.findViewById(R.id.integral);
        integralDescView = rootView.findViewById(R.id.integral2);
        couponNumberView = rootView.findViewById(R.id.coupon_number);
        couponDescView = rootView.findViewById(R.id.coupon_number2);
        memberNoView = rootView.findViewById(R.id.member_no);
        memberNameView = rootView.findViewById(R.id.member_name);
        memberRankView = rootView.findViewById(R.id.member_rank);
        memberFreezeView = rootView.findViewById(R.id.member_freeze_time);
        rootView.findViewById(R.id.coupon_number_layout).setOnClickListener(this);

        if (TextUtils.equals("461", "461")) {
            memberNoView.setTextColor(Color.parseColor("#5F2021"));
            memberNameView.setTextColor(Color.parseColor("#5F2021"));
        } else if (TextUtils.equals("641", "461")) {
            ImageView integralIcon = rootView.findViewById(R.id.integral_icon);
            ImageView couponIcon = rootView.findViewById(R.id.coupon_icon);
            integralIcon.setImageResource(R.drawable.toyota_icon_point);
            couponIcon.setImageResource(R.drawable.toyota_icon_coupon);
            memberNoView.setTextColor(Color.WHITE);
            memberNameView.setTextColor(Color.WHITE);
        } else {
            memberNoView.setTextColor(Color.parseColor("#3c3b3a"));
            memberNameView.setTextColor(Color.parseColor("#3c3b3a"));
            memberRankView.setTextColor(Color.parseColor("#3c3b3a"));
            memberFreezeView.setTextColor(Color.parseColor("#3c3b3a"));
        }

        // When the app setting hides points, the points block and its divider line are both
        // removed from the card.
        if (!AppInfoUtils.showIntergal(getContext())) {
            View integralLayout = rootView.findViewById(R.id.integral_layout);
            View integralLine = rootView.findViewById(R.id.integral_line);
            integralLayout.setVisibility(View.GONE);
            integralLine.setVisibility(View.GONE);
        }

        setTitleText();
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setShowBezierWave(false);
        header.setPrimaryColors(Color.parseColor(AppInfoUtils.getBtnColor()));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh starts a refresh, and its listener (this fragment) calls
        // loadMemberTypeImage, so the first load of the card begins here.
        refreshLayout.autoRefresh();
    }

    private void setTitleText() {
        headTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MembershipCard"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_number_layout) {
            // memberTypeImage is null before the first load and after a failed parse, so the tap
            // is ignored then, just as it is with zero coupons.
            if (memberTypeImage != null && memberTypeImage.data != null && memberTypeImage.data.getCouponNumber() > 0) {
                checkLazyLoad();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getArguments() returns null when no arguments were set; the resulting
            // NullPointerException is caught and action stays null, which counts as not
            // "activity".
            action = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration spans onCreate to onDestroy rather than the view's life, so events can
        // arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bitmap is recycled with the view and the field cleared, so a new view shows no QR
        // image until refreshCardInfo builds another.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Subscribe
    public void onEvent(StringValueHolder2 holder2) {
        // cardImage is assigned in initView, so an event that arrives before the view was first
        // built starts no request.
        if (cardImage != null) {
            loadMemberTypeImage();
        }
    }

    /**
     * 点击优惠券且数量大于0时调用
     */
    protected abstract void checkLazyLoad();

    @SuppressLint("SetTextI18n")
    private void refreshCardInfo() {
        // The count picks singular or plural wording: -1, 0 and 1 use "MemberCardPoint", while 2,
        // -2 and beyond use "MemberCardPoints". Coupons below follow the same rule.
        int integral = memberTypeImage.data.getIntegral();
        integralView.setText(integral + "");
        if (integral < -1 || integral > 1) {
            // The "{point}" placeholder is replaced with nothing because the number is already
            // shown in integralView.
            integralDescView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardPoints").replace("{point}", ""));
        } else {
            integralDescView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardPoint").replace("{point}", ""));
        }
        int couponNumber = memberTypeImage.data.getCouponNumber();
        couponNumberView.setText(couponNumber + "");
        if (couponNumber < -1 || couponNumber > 1) {
            couponDescView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardCoupons").replace("{number}", ""));
        } else {
            couponDescView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardCoupon").replace("{number}", ""));
        }

        // Member number and name come from cached member info. If none is cached, onGetInfo
        // fetches and saves it, and the callback rereads the cache only when the save succeeded;
        // otherwise these views and the QR code stay as they were.
        MemberInfoBeanV6 infoBean = MemberInfoUtilsV5.getAppInfo(getContext());
        if (infoBean == null || infoBean.data == null) {
            MemberInfoUtilsV5.onGetInfo(getActivity(), new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                @Override
                public void onGetInfoData(boolean isSaveSuccess) {
                    if (isSaveSuccess) {
                        MemberInfoBeanV6 infoBean = MemberInfoUtilsV5.getAppInfo(getContext());
                        memberNoView.setText(infoBean.data.getMemberNo());
                        memberNameView.setText(infoBean.data.memberName);
                        try {
                            // The QR code encodes the member number at a size equal to the screen
                            // width in pixels. Any failure while encoding is only printed, leaving
                            // the QR view unchanged.
                            qrBitmap = ABLEEncodingHandler.createQRCode(infoBean.data.getMemberNo(), ABLEStaticUtils.getSysWidth(getActivity()));
                            qrImage.setImageBitmap(qrBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            memberNoView.setText(infoBean.data.getMemberNo());
            memberNameView.setText(infoBean.data.memberName);

            if (TextUtils.equals("630", "461")) {
                if (!TextUtils.isEmpty(memberTypeImage.data.memberLevel) && memberTypeImage.data.memberLevel.length() > 0) {
                    memberRankView.setVisibility(View.VISIBLE);
                    memberRankView.setText(memberTypeImage.data.memberLevel);
                } else {
                    memberRankView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(memberTypeImage.data.memberFreezeDate) && memberTypeImage.data.memberFreezeDate.length() > 0) {
                    memberFreezeView.setVisibility(View.VISIBLE);
                    memberFreezeView.setText(memberTypeImage.data.getMemberFreezeText() + ":" + memberTypeImage.data.getMemberFreezeDate());
                } else {
                    memberFreezeView.setVisibility(View.GONE);
                }
            } else {
                memberRankView.setVisibility(View.GONE);
                memberFreezeView.setVisibility(View.GONE);
            }

            try {
                qrBitmap = ABLEEncodingHandler.createQRCode(infoBean.data.getMemberNo(), ABLEStaticUtils.getSysWidth(getActivity()));
                qrImage.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载会员卡背景图片
     */
    public void loadMemberTypeImage() {
        // No request is sent once the host activity is missing, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        Map<String, String> map = CommonParams.buildParamsWithVersion(getContext());
        RequestManager.getInstance(getContext()).get("https://api.store-service.example/shop/api/Member/GetMemberTypeImgage", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                // The spinner is stopped first, so it ends whether or not parsing succeeds.
                refreshLayout.finishRefresh();
                MemberTypeImageBean imageBean = null;
                try {
                    imageBean = new GsonUtils().getGson().fromJson(response, MemberTypeImageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The field is overwritten even with null, so a failed parse also clears the data
                // that enables coupon taps.
                memberTypeImage = imageBean;
                if (imageBean == null || imageBean.data == null) {
                    onLoadFailed();
                } else {
                    showCardImage(imageBean.data);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {
                // A network failure also stops the spinner, then shows the localized
                // "NetworkError" text. memberTypeImage keeps its previous value.
                refreshLayout.finishRefresh();
                // No toast once the fragment has left its activity.
                if (getActivity() != null) {
                    ABLEToastUtils.showToast(getActivity(), LanguageDaoUtils.getStrByFlag(getContext(), "NetworkError"));
                }
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        // 加载失败
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        loadMemberTypeImage();
    }

    /**
     * Sizes the card and its QR overlay, then fills in the card text. With isDefault the passed
     * size is replaced by a default shape and the QR image's own size is left unchanged. Otherwise
     * the QR image becomes a square half the length of the card's shorter side.
     */
    private void updateCardLayout(boolean isDefault, int width, int height) {
        if (isDefault) {
            width = ABLEStaticUtils.getSysWidth(getActivity()) - ABLEStaticUtils.dp2px(getContext(), 30);
            // Default example: on a 1080 px wide screen where 30 dp is 90 px, the width is 990 and
            // the height is (int)(990 * 1.33f) = 1316.
            height = (int) (width * 1.33f);
        }
        // One params object is given to both views, so the QR overlay covers exactly the card's
        // area.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width, height);
        cardImage.setLayoutParams(layoutParams2);
        qrLayout.setLayoutParams(layoutParams2);

        if (!isDefault) {
            // Example: a 990 x 618 card has a shorter side of 618, so the QR image becomes 309 x
            // 309 px, centred horizontally.
            int min = width >= height ? height : width;
            LinearLayout.LayoutParams layoutParamsQR = new LinearLayout.LayoutParams(min / 2, min / 2);
            layoutParamsQR.gravity = Gravity.CENTER_HORIZONTAL;
            qrImage.setLayoutParams(layoutParamsQR);
        }
        // Every path through showCardImage ends here, so the text and QR code are filled in only
        // after the card has been sized.
        refreshCardInfo();
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showCardImage(MemberTypeImageBean.MemberTypeImageData data) {
        // The check runs again because this method is called from the network callback, possibly
        // after the activity has gone.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // 加载会员卡背景图
        if (ABLEStaticUtils.valueIsEmpty(false, data.imagePath)) {
            // With no image path, the default-size card is used and the text is still filled in.
            updateCardLayout(true, 0, 0);
            return;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(data.imagePath);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // If the image fails to load, the card falls back to the default size. Returning
                // false lets Glide go on to its normal failure handling on the target.
                updateCardLayout(true, 0, 0);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int max = ABLEStaticUtils.getSysWidth(getActivity()) - ABLEStaticUtils.dp2px(getContext(), 30);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // The card spans the screen width minus 30 dp and keeps the image's aspect ratio.
                // For example, an 800 x 500 image with max 990 gives 500 * 990 / 800 = 618 after
                // integer division.
                int max2 = height * max / width;
                updateCardLayout(false, max, max2);
                return false;
            }
        });
        requestBuilder.into(cardImage);
    }

}
