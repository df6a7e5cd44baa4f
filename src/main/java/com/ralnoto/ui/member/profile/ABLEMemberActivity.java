/*
 * Shows the signed-in member's profile screen: it fetches the member record by stored id, parses
 * it with Gson into `info`, then fills the text views, draws a QR code and adds one row per
 * dynamic property. Subclasses supply QR generation and every navigation target through the
 * abstract hooks, so this class only decides when each is called. `info`, `mId` and `qrcodeBitmap`
 * are shared between the network callback, the click handlers and the lifecycle methods. The
 * activity subscribes to EventBus while alive, and an `UpdateMemberEvent` re-reads the id and
 * fetches again.
 */
package com.ralnoto.ui.member.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.UpdateMemberEvent;
import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.ui.ZoomInImageAcitivty;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.ui.member.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class ABLEMemberActivity extends ABLENavigationActivity implements View.OnClickListener {
    Toolbar myToolbar;
    TextView memberMainEmail;
    ImageView memberMainQr;
    TextView memberMainName;
    TextView memberMainPhone;
    TextView memberMainGrade;
    TextView memberMainCredits;
    RelativeLayout memberMainQrLayout;
    TextView memberMainBtnMyprofile;
    TextView memberMainBtnChangePassword;
    TextView nameTv1;
    TextView phoneTv2;
    TextView saoyiaoTv3;
    TextView emailTv3;
    TextView memberLevelTv6;
    TextView memberIntegralTv8;
    LinearLayout linearLayout;
    /**
     * Null until a response parses; reset to null at the start of each response, so the click
     * handlers treat a failed parse as "not loaded".
     */
    private MemberInfo info;
    private static final String TAG = "ABLEMemberActivity";
    /**
     * Read in `onCreate` and again on each `UpdateMemberEvent`; when empty, no request is made at
     * creation.
     */
    private String mId;
    /**
     * Bitmap returned by the `createQRCode` hook and owned from then on by this activity, which
     * recycles it in `onDestroy`.
     */
    Bitmap qrcodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_member);
        // Views must be bound before `setLang` and the toolbar setup, which both write into them.
        initViews();
        setLang();
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("MyProfile"));
        mId = ABLEStaticUtils.getMemberId(this);
        // Without an id, the screen shows only the localized labels and no member data.
        if (!TextUtils.isEmpty(mId)) {
            getInfo();
        }
        // Paired with the unregister in `onDestroy`, so events are only delivered while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        memberMainEmail = findViewById(R.id.member_main_email);
        memberMainName = findViewById(R.id.member_main_name);
        memberMainPhone = findViewById(R.id.member_main_phone);
        myToolbar = findViewById(R.id.my_toolbar);
        memberMainQr = findViewById(R.id.member_main_qr);

        nameTv1 = findViewById(R.id.name_tv1);
        memberMainGrade = findViewById(R.id.member_main_grade);
        memberMainCredits = findViewById(R.id.member_main_credits);
        phoneTv2 = findViewById(R.id.phone_tv2);
        saoyiaoTv3 = findViewById(R.id.saoyiao_tv3);
        memberMainQrLayout = findViewById(R.id.member_main_qr_layout);
        // All three clickable views share this activity as listener and are told apart by id in
        // `onClick`.
        memberMainQrLayout.setOnClickListener(this);
        memberMainBtnMyprofile = findViewById(R.id.member_main_btn_myprofile);
        memberMainBtnMyprofile.setOnClickListener(this);
        memberMainBtnChangePassword = findViewById(R.id.member_main_btn_change_password);
        memberMainBtnChangePassword.setOnClickListener(this);
        memberLevelTv6 = findViewById(R.id.member_level_tv6);
        memberIntegralTv8 = findViewById(R.id.member_integral_tv8);
        linearLayout = findViewById(R.id.linear_layout);
        emailTv3 = findViewById(R.id.email_tv3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when no QR was ever built, for example with no id, a failed parse or a hook that
        // threw.
        if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
            qrcodeBitmap.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.member_main_btn_myprofile) { // 个人资料
            // Three outcomes: data loaded opens the editor with current values; id known but data
            // missing starts a new fetch and the user must tap again; no id shows the login-failed
            // toast.
            if (info != null && info.data != null) {
                toUpdataMember(info.data.MemberName, info.data.Phone, info.data.Email, mId);
            } else if (!TextUtils.isEmpty(mId)) {
                getInfo();
            } else {
                ABLEToastUtils.showToast(ABLEMemberActivity.this, AppConstants.appStrMap.get("LoginFailed"));
            }
        } else if (id == R.id.member_main_btn_change_password) { // 修改密码
            toUpdatePassword();
        } else if (id == R.id.member_main_qr_layout) {
            // Taps on the QR area do nothing until member data has loaded.
            if (info != null && info.data != null) {
                toQr(AppConstants.appStrMap.get("myQRcode"), info.data.MemberNo);
            }
        }
    }

    private void getInfo() {
        // The progress dialog is dismissed in both the success and the failure callback.
        DiaLogUtils.showProgress(this, true);
        String url_info = "https://api.storefront.example/storefront/api/member/GetInfo?siteId=45&key=&langflag="
                + ABLEStaticUtils.getLanguage(this) + "&memberId=" + mId;
        RequestDataTool.getInstance(this).requestDataUseGet(url_info, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                // Clearing first means an unparsable body leaves `info` null, while the views keep
                // whatever text an earlier load put there.
                info = null;
                try {
                    // Building a `JSONObject` throws for a body that is not a JSON object, so Gson
                    // is never reached and `info` stays null.
                    JSONObject jsonObject = new JSONObject(response);
                    ABLELogUtils.i(TAG, "获取个人信息" + jsonObject.toString());
                    info = gson.fromJson(response, MemberInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null && info.data != null) {
                    initValue();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEMemberActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void initValue() {
        // An empty email turns the field into a blue "unbound" prompt whose tap calls
        // `toBindEmail` with the member's Id; otherwise the address is shown in black and the
        // field is made non-clickable.
        if (TextUtils.isEmpty(info.data.Email)) {
            memberMainEmail.setText(AppConstants.appStrMap.get("UnboundMailbox"));
            memberMainEmail.setTextColor(Color.rgb(57, 108, 255));
            memberMainEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toBindEmail(info.data.Id);
                }
            });
        } else {
            memberMainEmail.setTextColor(Color.BLACK);
            memberMainEmail.setText(info.data.Email);
            memberMainEmail.setClickable(false);
        }
        memberMainName.setText(info.data.MemberName);
        memberMainPhone.setText(info.data.Phone);
        memberMainGrade.setText(info.data.TypeName);
        // Converted to a `String` so `setText` receives text rather than a number.
        memberMainCredits.setText(info.data.Integral + "");


        //生成二维码
        createQR_Code();

        // Clearing the container keeps rows from piling up when a later event fetches the profile
        // again.
        linearLayout.removeAllViews();
        for (int i = 0; i < info.data.DynamicProp.size(); i++) {
            if (TextUtils.isEmpty(info.data.DynamicProp.get(i).CurrentValue) || !info.data.DynamicProp.get(i).CurrentValue.contains("https://")) {
                View view = View.inflate(this, R.layout.view_member_des, null);
                TextView tvName = view.findViewById(R.id.member_name);
                TextView tvText = view.findViewById(R.id.member_text);
                tvName.setText(info.data.DynamicProp.get(i).Name);
                if (!TextUtils.isEmpty(info.data.DynamicProp.get(i).CurrentValue)) {
                    tvText.setText(info.data.DynamicProp.get(i).CurrentValue);
                } else {
                    tvText.setText("");
                }
                linearLayout.addView(view);

            } else {
                View view = View.inflate(this, R.layout.view_member_des2, null);
                TextView tvName = view.findViewById(R.id.member2_name);
                ImageView pic = view.findViewById(R.id.member2_pic);
                Button button = view.findViewById(R.id.member2_button);
                tvName.setText(info.data.DynamicProp.get(i).Name);
                // The suffix test is case-sensitive and has exactly four forms, so values ending
                // in "Jpg" or "jpeg" fall through to the button branch.
                if (info.data.DynamicProp.get(i).CurrentValue.endsWith("jpg") ||
                        info.data.DynamicProp.get(i).CurrentValue.endsWith("JPG") ||
                        info.data.DynamicProp.get(i).CurrentValue.endsWith("png") ||
                        info.data.DynamicProp.get(i).CurrentValue.endsWith("PNG")) {
                    pic.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                    // The full-size address is kept for the zoom screen, while the preview below
                    // requests the value with a size suffix appended.
                    final String picUrl = info.data.DynamicProp.get(i).CurrentValue;
                    // Glide first shows a thumbnail at 0.1 of the target size, then the full load,
                    // scaled with `fitCenter` into the view.
                    Glide.with(this).load(info.data.DynamicProp.get(i).CurrentValue + "_200x200.ashx").fitCenter().thumbnail(0.1f)
                            .into(pic);
                    pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The zoom screen takes an array of paths under "ImgPath"; here the
                            // array holds one element.
                            String[] picPath = new String[]{picUrl};
                            Intent intent = new Intent(ABLEMemberActivity.this, ZoomInImageAcitivty.class);
                            intent.putExtra("ImgPath", picPath);
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                        }
                    });
                } else {
                    button.setVisibility(View.VISIBLE);
                    button.setText(AppConstants.appStrMap.get("View"));
                    pic.setVisibility(View.GONE);
                    // Copied into a final local so the click listener keeps this row's value
                    // rather than reading the loop index later.
                    final String url = info.data.DynamicProp.get(i).CurrentValue;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // `ACTION_VIEW` with the value as data lets the system choose an app
                            // to open it.
                            Intent intent_url = new Intent(Intent.ACTION_VIEW);
                            intent_url.setData(Uri.parse(url));
                            startActivity(intent_url);
                        }
                    });
                }
                linearLayout.addView(view);
            }

        }

    }


    private void createQR_Code() {
        try {
            // 40 dp is converted to pixels for the current screen density and passed as the QR
            // size.
            int with = ABLEStaticUtils.dp2px(ABLEMemberActivity.this, 40);
            qrcodeBitmap = createQRCode(info.data.MemberNo, with);
            memberMainQr.setImageBitmap(qrcodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the stored member id first, so the fetch uses whatever id is current when the event
     * arrives.
     */
    @Subscribe
    public void onEvent(UpdateMemberEvent event) {

        mId = ABLEStaticUtils.getMemberId(this);
        getInfo();
    }

    /**
     * Every label comes from `appStrMap` by key; a key with no entry gives null text.
     */
    private void setLang() {
        nameTv1.setText(AppConstants.appStrMap.get("MemberName"));
        phoneTv2.setText(AppConstants.appStrMap.get("phone"));
        saoyiaoTv3.setText(AppConstants.appStrMap.get("myQRcode"));
        emailTv3.setText(AppConstants.appStrMap.get("mailbox"));
        memberMainBtnMyprofile.setText(AppConstants.appStrMap.get("ModifyPersonal"));
        memberMainBtnChangePassword.setText(AppConstants.appStrMap.get("changePassword"));
        memberLevelTv6.setText(AppConstants.appStrMap.get("MembershipLevels"));
        memberIntegralTv8.setText(AppConstants.appStrMap.get("MemberPoints"));


    }

    /**
     * Must return the bitmap to display for `MemberNo` at the given pixel size; this class keeps
     * it and recycles it on destroy.
     */
    public abstract Bitmap createQRCode(String MemberNo, int with);

    /**
     * Called with the member's Id when the unbound-email prompt is tapped.
     */
    public abstract void toBindEmail(String id);

    /**
     * Called with the values currently shown, plus the stored member id.
     */
    public abstract void toUpdataMember(String memberName, String phone, String email, String mId);

    /**
     * Called with the localized "myQRcode" title and the member number.
     */
    public abstract void toQr(String str, String MemberNo);

    public abstract void toUpdatePassword();
}
