/*
 * Builds the account screen: a pull-to-zoom scroll view whose header shows login state, email,
 * member number and a QR code, and whose content holds order-status shortcuts with count badges
 * plus profile, news and address entries. onCreateView wires the views, applies localized labels,
 * then, if a member id is stored, shows the cached email and starts getInfo and getTips. getInfo
 * caches the member JSON and draws the QR through setQR; when the request fails it rebuilds the QR
 * from that cache. EventBus events for login, order tips and language rerun these steps, and
 * subclasses supply QR rendering and all navigation.
 */
package com.ralnoto.ui.main.fragment.me;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.eventbus.OrderTipsEvent;
import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.zoomview.PullToZoomScrollViewEx;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.base.ABLEBaseFragment;
import com.ralnoto.ui.main.fragment.bean.OrderTipsBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses implement createQRCode and the seven startTo hooks; this class only decides when each
 * is called, gating most clicks on a non-empty member id.
 */
public abstract class ABLEMeFragment extends ABLEBaseFragment implements View.OnClickListener {

    private TextView mySelfAllOrder;
    private TextView mySelfMyOrder;
    private TextView myselfHeadBtnOrderWeifukuan;
    private TextView myselfHeadBtnOrderSonghuoIng;
    private TextView myselfHeadBtnOrderDaifahuo;
    private TextView myselfHeadBtnOrderOk;
    private TextView myselfAddressTv;
    private TextView myselfMyprofileTv;
    private Button myselfHeadBtnLogin;
    private TextView myselfHeadMemebrEmail;
    private ImageView myselfHeadIvQr;
    private TextView myselfHeadMemebrId;
    /**
     * Preferences file holding the logged-in member's email and phone; assigned in onCreateView
     * and read later by getInfo's callbacks, so those callbacks rely on onCreateView having run.
     */
    private SharedPreferences share;
    /**
     * Member id; empty means logged out. Set in onCreateView and again on LoginEvent, and placed
     * into both request URLs.
     */
    private String mId;
    /**
     * Last parsed member response, replaced in each getInfo callback; setQR and initValue
     * dereference info.data directly, so callers check it first.
     */
    private MemberInfo info;
    private TextView myselfNewsTv;
    /**
     * Holds the QR image so onDestroy can recycle it.
     */
    private Bitmap qrcodeBitmap;
    private TextView tv1TipsOrder;
    private TextView tv2TipsOrder;
    private TextView tv3TipsOrder;
    /**
     * Preference file and key for the raw member JSON of the last successful getInfo, read back as
     * the offline fallback.
     */
    private static final String ABEL_ME_FRAGMENT_CACHE = "abel_me_fragment_cache";
    private static final String QR_CACHE = "qr_cache";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is attempted on every view creation but made only once, and unregistration
        // happens only in onDestroy. Keep the pair balanced if either one moves to another
        // lifecycle method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View meView = inflater.inflate(R.layout.able_fragment_my_self, container, false);
        // The header, zoom and content views are inflated without a parent and handed to the
        // scroll view, which places them.
        View headView = View.inflate(getContext(), R.layout.fragment_my_self_header_view, null);
        View zoomView = View.inflate(getContext(), R.layout.fragment_my_self_zoom_view, null);
        View ContentView = View.inflate(getContext(), R.layout.fragment_my_self_content_view, null);

        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) meView.findViewById(R.id.scroll_view);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(ContentView);


        ImageButton myself_head_btn_setting = (ImageButton) headView.findViewById(R.id.myself_head_btn_setting);
        myself_head_btn_setting.setOnClickListener(this);
        myselfHeadMemebrEmail = (TextView) headView.findViewById(R.id.myself_head_memebr_email);
        myselfHeadBtnLogin = (Button) headView.findViewById(R.id.myself_head_btn_login);//未登录时显示
        myselfHeadBtnLogin.setOnClickListener(this);
        myselfHeadIvQr = (ImageView) headView.findViewById(R.id.myself_head_iv_qr);
        myselfHeadMemebrId = (TextView) headView.findViewById(R.id.myself_head_memebr_id);
        RelativeLayout layout1 = (RelativeLayout) headView.findViewById(R.id.head_layout);
        ImageView ivZoom = (ImageView) zoomView.findViewById(R.id.iv_zoom);


        mySelfMyOrder = (TextView) ContentView.findViewById(R.id.my_self_my_order);
        mySelfAllOrder = (TextView) ContentView.findViewById(R.id.my_self_all_order);


        RelativeLayout myself_head_btn_all_order_layout = (RelativeLayout) ContentView.findViewById(R.id.myself_head_btn_all_order_layout);
        myself_head_btn_all_order_layout.setOnClickListener(this);
        View cLoaction1 = ContentView.findViewById(R.id.center_loaction1);
        myselfHeadBtnOrderWeifukuan = (TextView) ContentView.findViewById(R.id.myself_head_btn_order_weifukuan);
        myselfHeadBtnOrderWeifukuan.setOnClickListener(this);
        tv1TipsOrder = (TextView) ContentView.findViewById(R.id.tv1_tips_order);

        View cLoaction2 = ContentView.findViewById(R.id.center_loaction2);
        myselfHeadBtnOrderDaifahuo = (TextView) ContentView.findViewById(R.id.myself_head_btn_order_daifahuo);
        myselfHeadBtnOrderDaifahuo.setOnClickListener(this);
        tv2TipsOrder = (TextView) ContentView.findViewById(R.id.tv2_tips_order);

        myselfHeadBtnOrderSonghuoIng = (TextView) ContentView.findViewById(R.id.myself_head_btn_order_songhuo_ing);
        myselfHeadBtnOrderSonghuoIng.setOnClickListener(this);
        View cLoaction3 = ContentView.findViewById(R.id.center_loaction3);
        tv3TipsOrder = (TextView) ContentView.findViewById(R.id.tv3_tips_order);

        myselfHeadBtnOrderOk = (TextView) ContentView.findViewById(R.id.myself_head_btn_order_ok);
        myselfHeadBtnOrderOk.setOnClickListener(this);
        View cLoaction4 = ContentView.findViewById(R.id.center_loaction4);

        myselfMyprofileTv = (TextView) ContentView.findViewById(R.id.myself_myprofile_tv);

        RelativeLayout myself_head_btn_myprofile_layout = (RelativeLayout) ContentView.findViewById(R.id.myself_head_btn_myprofile_layout);
        myself_head_btn_myprofile_layout.setOnClickListener(this);

        myselfNewsTv = (TextView) ContentView.findViewById(R.id.myself_news_tv);

        RelativeLayout myself_head_btn_news_layout = (RelativeLayout) ContentView.findViewById(R.id.myself_head_btn_news_layout);
        myself_head_btn_news_layout.setOnClickListener(this);

        myselfAddressTv = (TextView) ContentView.findViewById(R.id.myself_address_tv);

        RelativeLayout myself_head_btn_address_layout = (RelativeLayout) ContentView.findViewById(R.id.myself_head_btn_address_layout);
        myself_head_btn_address_layout.setOnClickListener(this);


        //得到屏幕的宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The header height is 9/16 of the screen width, e.g. a 1080 px wide screen gives 1080 /
        // 16 = 67.5, times 9 = 607.5, cast to 607 px.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;

        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (9.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(localObject);

        // Color.parseColor throws IllegalArgumentException when the theme string is not a parsable
        // color.
        ivZoom.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));

        // setLang also writes the welcome text into the header, so it must run before the login
        // branch below, which may replace that text with the email.
        setLang();


        mId = CartUtil.getmId(getContext());
        // Mode 0 is Context.MODE_PRIVATE; the same file name is opened again in
        // onEvent(LoginEvent).
        share = getContext().getSharedPreferences("save_login_member_msg_sharedpreferences", 0);
        // Logged out: show the login button and hide the QR and member number; no requests are
        // made.
        if (TextUtils.isEmpty(mId)) {
            myselfHeadBtnLogin.setVisibility(View.VISIBLE);
            myselfHeadIvQr.setVisibility(View.GONE);
            myselfHeadMemebrId.setVisibility(View.GONE);
            myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("welcome") + LOGutils.appName);
        } else {
            String email = share.getString("save_login_member_email", "");
            // With no cached email the QR views keep their layout visibility until setQR shows
            // them after a successful getInfo.
            if (!TextUtils.isEmpty(email)) {
                myselfHeadMemebrEmail.setText(email);
                myselfHeadBtnLogin.setVisibility(View.GONE);
                myselfHeadIvQr.setVisibility(View.VISIBLE);
                myselfHeadMemebrId.setVisibility(View.VISIBLE);
            } else {
                myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("UnboundMailbox"));
                myselfHeadBtnLogin.setVisibility(View.GONE);
            }
            // Both requests are asynchronous; the header shown so far comes only from preferences.
            getInfo(mId);
            getTips();
        }


        return meView;
    }

    private void getTips() {
        // The query is built by plain concatenation of language, currency and the current member
        // id.
        String Url_tip = "https://api.storefront.example/shop/api/Tips/Get?siteId=45&langflag=" + ABLEStaticUtils.getLanguage(getContext()) + "&key=&currencyflag=" + ABLEStaticUtils.getCurrency(getContext()) + "&memberId=" + mId+"&type=2";
        RequestDataTool.getInstance(getContext()).requestDataUseGet(Url_tip, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {

                Gson gson = new Gson();
                // A parse failure is only logged and leaves otBean null, which falls through to
                // hiding every badge.
                OrderTipsBean otBean = null;
                try {
                    otBean = gson.fromJson(response, OrderTipsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (otBean != null&&otBean.data != null) {
                    // A badge is shown only for a positive count, e.g. order_no_payment 3 shows
                    // "3" beside the Unpaid shortcut; 0 hides it. tv2 sits beside Tobeshipped, tv3
                    // beside Deliveryof, and completed orders have no badge.
                    if(otBean.data.order_no_payment>0){
                        tv1TipsOrder.setVisibility(View.VISIBLE);
                        tv1TipsOrder.setText(otBean.data.order_no_payment+"");

                    }else{
                        tv1TipsOrder.setVisibility(View.GONE);
                    }

                    if(otBean.data.order_shipped>0){
                        tv2TipsOrder.setVisibility(View.VISIBLE);
                        tv2TipsOrder.setText(otBean.data.order_shipped+"");
                    }else{
                        tv2TipsOrder.setVisibility(View.GONE);
                    }

                    if(otBean.data.order_delivery>0){
                        tv3TipsOrder.setVisibility(View.VISIBLE);
                        tv3TipsOrder.setText(otBean.data.order_delivery+"");
                    }else {
                        tv3TipsOrder.setVisibility(View.GONE);
                    }

                }else{
                    tv1TipsOrder.setVisibility(View.GONE);
                    tv2TipsOrder.setVisibility(View.GONE);
                    tv3TipsOrder.setVisibility(View.GONE);
                }


            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The recycled check stops a second recycle of the same bitmap.
        if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
            qrcodeBitmap.recycle();
        }
    }

    private void getInfo(final String id) {
        // The progress dialog is dismissed as the first step of both callbacks, so every outcome
        // closes it.
        DiaLogUtils.showProgress(getActivity(), true);
        final String url_info = "https://api.storefront.example/shop/api/member/GetInfo?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(getContext()) + "&memberId=" + id;
        RequestDataTool.getInstance(getContext()).requestDataUseGet(url_info, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                // Resetting before parsing means a failed parse leaves null, not the previous
                // member.
                info = null;
                try {
                    info = gson.fromJson(response, MemberInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a response carrying a non-empty MemberNo is written to the cache, so the
                // failure path reads back the last response that produced a QR.
                if (info != null && info.data != null && !TextUtils.isEmpty(info.data.MemberNo)) {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), ABEL_ME_FRAGMENT_CACHE, QR_CACHE, response);
                    setQR();
                }

                // initValue runs only while the stored email is empty; once a non-empty email is
                // saved, later responses no longer rewrite email or phone.
                String email = share.getString("save_login_member_email", "");
                if (TextUtils.isEmpty(email) && info != null && info.data != null) {
                    initValue();
                }

            }


        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                // The offline fallback applies only when an email is stored; otherwise the header
                // stays as onCreateView or the login event left it.
                String email = share.getString("save_login_member_email", "");
                if (!TextUtils.isEmpty(email)) {
                    myselfHeadMemebrEmail.setText(email);
                    myselfHeadMemebrEmail.setClickable(false);

                    // Rebuilds info from the cached JSON with the same null and MemberNo checks as
                    // the success path before drawing the QR.
                    String s = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), ABEL_ME_FRAGMENT_CACHE, QR_CACHE);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        info = null;
                        try {
                            info = gson.fromJson(s, MemberInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (info != null && info.data != null && !TextUtils.isEmpty(info.data.MemberNo)) {
                            setQR();
                        }
                    }

                }
            }
        });
    }

    private void setQR() {

        // createQRCode runs before any view is touched, so if it throws, the catch leaves the QR
        // views unchanged.
        try {
            // The side length is dp2px of 140, passed to createQRCode as both width and height.
            int with = ABLEStaticUtils.dp2px(getContext(), 140);
            qrcodeBitmap = createQRCode(info.data.MemberNo, with);
            myselfHeadIvQr.setVisibility(View.VISIBLE);
            myselfHeadMemebrId.setVisibility(View.VISIBLE);
            myselfHeadIvQr.setImageBitmap(qrcodeBitmap);
            myselfHeadMemebrId.setText(info.data.MemberNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass renders the given text as a square bitmap with the given side length; the result is
     * stored in qrcodeBitmap and recycled in onDestroy.
     */
    public abstract Bitmap createQRCode(String url, int widthAndHeight);

    private void initValue() {
        // Saves email and phone from the server, so later view creations and login events can show
        // the email before any request returns.
        share.edit().putString("save_login_member_email", info.data.Email).apply();
        share.edit().putString("save_login_member_phone", info.data.Phone).apply();

        if (TextUtils.isEmpty(info.data.Email)) {
            myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("UnboundMailbox"));

            // With no email the header text becomes a tap target that passes the member's Id to
            // the bind-email screen.
            myselfHeadMemebrEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToRegisterThiredBindEmail(info.data.Id);
                }
            });

        } else {
            myselfHeadMemebrEmail.setText(info.data.Email);
            // setClickable(false) stops clicks that an earlier no-email pass enabled by setting a
            // listener.
            myselfHeadMemebrEmail.setClickable(false);

        }
    }

    @Override
    public void onClick(View view) {
        // Setting and news open without login; every other view needs both the mId field and the
        // id freshly read from CartUtil to be non-empty.
        if (view.getId() == R.id.myself_head_btn_setting || view.getId() == R.id.myself_head_btn_news_layout) {//不需要判空
        } else {
            if (TextUtils.isEmpty(mId)) {//必须要判空
                startToLogin();
                return;
            }

            String memberID = CartUtil.getmId(getContext());
            if (TextUtils.isEmpty(memberID)) {
                startToLogin();
                return;
            }
        }

        // Order shortcuts map to states 0 to 4: all orders, unpaid, to be shipped, in delivery,
        // complete; toOrder rechecks mId before navigating.
        int i = view.getId();
        if (i == R.id.myself_head_btn_setting) {
            startToSetting();

        } else if (i == R.id.myself_head_btn_login) {
            startToLogin();


        } else if (i == R.id.myself_head_btn_all_order_layout) {
            toOrder(0);
        } else if (i == R.id.myself_head_btn_order_weifukuan) {
            toOrder(1);
        } else if (i == R.id.myself_head_btn_order_daifahuo) {
            toOrder(2);
        } else if (i == R.id.myself_head_btn_order_songhuo_ing) {
            toOrder(3);
        } else if (i == R.id.myself_head_btn_order_ok) {
            toOrder(4);
        } else if (i == R.id.myself_head_btn_news_layout) {
            startToNewsCenter();
        } else if (i == R.id.myself_head_btn_myprofile_layout) {
            startToMember();
        } else if (i == R.id.myself_head_btn_address_layout) {
            startToAddress();
        }

    }

    private void toOrder(int state) {
        if (TextUtils.isEmpty(mId)) {
            startToLogin();
        } else {
            startToOrder(state);
        }
    }

    private void setLang() {
        // Also resets the header to the welcome line, so a language change while logged in shows
        // that line until the header is next set.
        myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("welcome") + LOGutils.appName);
        myselfHeadBtnLogin.setText(AppConstants.appStrMap.get("login_register"));
        mySelfMyOrder.setText(AppConstants.appStrMap.get("MyOrder"));
        mySelfAllOrder.setText(AppConstants.appStrMap.get("Viewallorders"));
        myselfHeadBtnOrderWeifukuan.setText(AppConstants.appStrMap.get("Unpaid"));
        myselfHeadBtnOrderDaifahuo.setText(AppConstants.appStrMap.get("Tobeshipped"));
        myselfHeadBtnOrderSonghuoIng.setText(AppConstants.appStrMap.get("Deliveryof"));
        myselfHeadBtnOrderOk.setText(AppConstants.appStrMap.get("TransactionComplete"));
        myselfMyprofileTv.setText(AppConstants.appStrMap.get("MyProfile"));
        myselfNewsTv.setText(AppConstants.appStrMap.get("news"));
        myselfAddressTv.setText(AppConstants.appStrMap.get("ShippingAddress"));

    }

    //登录状态变化
    @Subscribe
    public void onEvent(LoginEvent event) {
        // This local shadows the share field but opens the same preferences file.
        SharedPreferences share = getContext().getSharedPreferences("save_login_member_msg_sharedpreferences", 0);
        // Here the id comes from ABLEStaticUtils.getMemberId, whereas onCreateView reads it
        // through CartUtil.getmId.
        mId = ABLEStaticUtils.getMemberId(getContext());
        if (TextUtils.isEmpty(mId)) {
            myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("welcome") + LOGutils.appName);
            myselfHeadBtnLogin.setVisibility(View.VISIBLE);
            myselfHeadIvQr.setVisibility(View.GONE);
            myselfHeadMemebrId.setVisibility(View.GONE);

            // On logout the badges are hidden directly, since no tips request is made.
            tv1TipsOrder.setVisibility(View.GONE);
            tv2TipsOrder.setVisibility(View.GONE);
            tv3TipsOrder.setVisibility(View.GONE);
        } else {
            String email = share.getString("save_login_member_email", "");
            if (!TextUtils.isEmpty(email)) {
                myselfHeadMemebrEmail.setText(email);
                myselfHeadBtnLogin.setVisibility(View.GONE);
                myselfHeadIvQr.setVisibility(View.VISIBLE);
                myselfHeadMemebrId.setVisibility(View.VISIBLE);
            } else {
                myselfHeadMemebrEmail.setText(AppConstants.appStrMap.get("UnboundMailbox"));
                myselfHeadBtnLogin.setVisibility(View.GONE);
            }
            // Same refresh as in onCreateView, so the header and badges follow the new account.
            getInfo(mId);
            getTips();
        }

    }

    @Subscribe
    public void onEvent(OrderTipsEvent event) {
        // Refetches badge counts with the current mId, whether or not it is empty.
        getTips();
    }

    @Subscribe
    public void onEvent(ChangeLanguageEvent event) {
        // Only relabels the static texts; the member and tips data are not requested again.
        setLang();

    }

    protected abstract void startToMember();

    protected abstract void startToNewsCenter();

    protected abstract void startToAddress();

    /**
     * Receives info.data.Id from the no-email header click in initValue.
     */
    protected abstract void startToRegisterThiredBindEmail(String userId);

    protected abstract void startToSetting();

    /**
     * Called from the onClick login gate, the login button and toOrder.
     */
    protected abstract void startToLogin();

    /**
     * state is 0 to 4 as mapped in onClick.
     */
    protected abstract void startToOrder(int state);
}
