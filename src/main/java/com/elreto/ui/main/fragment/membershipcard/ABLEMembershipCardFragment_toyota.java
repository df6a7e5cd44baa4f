/*
 * Shows the member's card with the same load cycle as the base card fragment but without fitting
 * the card's size to the image. initView wires the views and calls autoRefresh, whose listener
 * runs loadMemberTypeImage, and a StringValueHolder2 event runs it again. A parsed response goes
 * into memberTypeImage and straight to refreshCardInfo. refreshCardInfo colours the bottom bar and
 * divider, sets the icons, fills in the points and coupon labels, loads the card background
 * through Glide, and shows the member number, name and QR code. Subclasses supply checkLazyLoad
 * for a coupon tap with at least one coupon, and openProfile for a tap on the profile entry.
 */
package com.elreto.ui.main.fragment.membershipcard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
public abstract class ABLEMembershipCardFragment_toyota extends ABLEBaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Read from the "action" argument in onCreate. "activity" hides the head layout and skips the
     * immersion bar and title styling, while null or any other value keeps them.
     */
    public String action;
    
    /**
     * integralLabelView is bound to R.id.integral and integralView to R.id.integral2, the reverse
     * of how the base card fragment uses those ids.
     */
    private TextView headTitle, integralLabelView, couponNumberView, integralView, couponLabelView;
    private TextView memberNoView, memberNameView;

    private ImageView cardBgImage, qrImage, integralIcon, couponIcon;
    /**
     * bottomLayout, midLine and the two icons are restyled on each successful load in
     * refreshCardInfo.
     */
    private ViewGroup bottomLayout;

    private View midLine;

    private RefreshLayout refreshLayout;
    private Bitmap qrBitmap;
    /**
     * Last parsed card response, or null after a failed parse; onClick checks it before acting on
     * a coupon tap.
     */
    private MemberTypeImageBean memberTypeImage;

    @Override
    protected int getLayoutId() {
        return R.layout.able_fragment_membership_card_toyota;
    }

    @Override
    protected void initImmersionBar() {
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
        cardBgImage = rootView.findViewById(R.id.card_iv);
        qrImage = rootView.findViewById(R.id.qr_iv);
        ViewGroup qrLayout = rootView.findViewById(R.id.qr_layout);
        integralLabelView = rootView.findViewById(R.id.integral);
        integralView = rootView.findViewById(R.id.integral2);
        couponNumberView = rootView.findViewById(R.id.coupon_number);
        couponLabelView = rootView.findViewById(R.id.coupon_number2);
        memberNoView = rootView.findViewById(R.id.member_no);
        memberNameView = rootView.findViewById(R.id.member_name);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        rootView.findViewById(R.id.coupon_number_layout).setOnClickListener(this);
        // The profile entry is a second click target, which onClick routes to openProfile.
        rootView.findViewById(R.id.my_profile).setOnClickListener(this);

        integralIcon = rootView.findViewById(R.id.integral_icon);
        couponIcon = rootView.findViewById(R.id.coupon_icon);
        midLine = rootView.findViewById(R.id.mid_line);
        memberNoView.setTextColor(Color.WHITE);
        memberNameView.setTextColor(Color.WHITE);

        View integralLayout = rootView.findViewById(R.id.integral_layout);
        // Only the points block is hidden when the app setting turns points off.
        if (!AppInfoUtils.showIntergal(getContext())) {
            integralLayout.setVisibility(View.GONE);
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
        // autoRefresh triggers onRefresh on this fragment, which sends the first
        // loadMemberTypeImage request.
        refreshLayout.autoRefresh();
    }

    private void setTitleText() {
        headTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MembershipCard"));
    }

    /**
     * Called for a tap on R.id.my_profile; what follows is left to the subclass.
     */
    protected abstract void openProfile();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_number_layout) {
            // Ignored before data has loaded, after a failed parse, and when there are zero
            // coupons.
            if (memberTypeImage != null && memberTypeImage.data != null && memberTypeImage.data.getCouponNumber() > 0) {
                checkLazyLoad();
            }
        } else if (v.getId() == R.id.my_profile) {
            openProfile();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without arguments getArguments() is null; the exception is caught and action stays
            // null.
            action = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration lasts until onDestroy, beyond the view's life, so StringValueHolder2 events
        // can arrive while no view is shown.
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
        // The QR bitmap goes with the view; refreshCardInfo builds a new one on the next
        // successful load.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Subscribe
    public void onEvent(StringValueHolder2 holder2) {
        // cardBgImage is set in initView, so events that arrive before the first view build start
        // no request.
        if (cardBgImage != null) {
            loadMemberTypeImage();
        }
    }

    /**
     * 点击优惠券且数量大于0时调用
     */
    protected abstract void checkLazyLoad();

    private void refreshCardInfo() {
        // The response may come after the fragment has left its activity, and getResources and
        // Glide.with need a live one.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Colours and icons are applied here, on every successful load, rather than in initView.
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.toyota_red));
        midLine.setBackgroundColor(getResources().getColor(R.color.black));
        integralIcon.setImageResource(R.drawable.toyota_icon_point);
        couponIcon.setImageResource(R.drawable.toyota_icon_coupon);

        int integral = memberTypeImage.data.getIntegral();
        if (integral < -1 || integral > 1) {
            // Same singular/plural rule as the base card: -1, 0 and 1 use the singular key,
            // anything else uses the plural. The placeholder is emptied and " : " appended, since
            // the number follows in integralView.
            integralLabelView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardPoints").replace("{point}", "") + " : ");
        } else {
            integralLabelView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardPoint").replace("{point}", "") + " : ");
        }
        integralView.setText(integral + "");

        int couponNumber = memberTypeImage.data.getCouponNumber();
        // Coupons use the same rule; for example, 3 coupons show "MemberCardCoupons" and 1 shows
        // "MemberCardCoupon".
        couponNumberView.setText(couponNumber + "");
        if (couponNumber < -1 || couponNumber > 1) {
            couponLabelView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardCoupons").replace("{number}", ""));
        } else {
            couponLabelView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MemberCardCoupon").replace("{number}", ""));
        }

        // The background is loaded from imagePath with a fixed suffix appended. thumbnail(0.3f)
        // first shows a copy at 30% of the target size while the full image loads. Unlike the base
        // card, the view is not resized to match the image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(memberTypeImage.data.imagePath + "_800x800.ashx");
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(cardBgImage);

        // Cached member info fills in the number and name. Without it, onGetInfo fetches the info,
        // and the callback rereads the cache only if the save succeeded.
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
                            // The QR code encodes the member number at the screen width in pixels;
                            // encoding errors are printed and leave the QR view unchanged.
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
            try {
                qrBitmap = ABLEEncodingHandler.createQRCode(infoBean.data.getMemberNo(), ABLEStaticUtils.getSysWidth(getActivity()));
                qrImage.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the base card fragment, there is no activity-state check before the request, so
     * callbacks may run after the fragment has left its activity; refreshCardInfo and the toast
     * check for it.
     */
    public void loadMemberTypeImage() {
        Map<String, String> map = CommonParams.buildParamsWithVersion(getContext());
        RequestManager.getInstance(getContext()).get("https://api.store-service.example/shop/api/Member/GetMemberTypeImgage", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                // The spinner stops before parsing, so it ends on success and on an unreadable
                // body alike.
                refreshLayout.finishRefresh();
                MemberTypeImageBean imageBean = null;
                try {
                    imageBean = new GsonUtils().getGson().fromJson(response, MemberTypeImageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Overwritten even with null, which disables coupon taps until a later load parses
                // successfully.
                memberTypeImage = imageBean;
                if (imageBean == null || imageBean.data == null) {
                    onLoadFailed();
                } else {
                    // Non-null data goes straight to refreshCardInfo; this card has no sizing
                    // step.
                    refreshCardInfo();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {
                // A failure stops the spinner too and keeps memberTypeImage from the previous
                // load.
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
        // Both the pull gesture and the initial autoRefresh arrive here, and each sends a new
        // request.
        loadMemberTypeImage();
    }

}
