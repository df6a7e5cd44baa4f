/*
 * Shows the top of a member page: a header background with either a welcome line and login button
 * or, once a member id is stored, the member's avatar and name. The base class constructor calls
 * initView, which inflates the layout, finds the views, applies colours from the cached app info,
 * sets localised texts and picks the visible layout. Callers then use the refresh methods to
 * update the same views. Clicks on the login button or avatar go to the listener given to
 * setCallBack.
 */
package com.elreto.ui.main.fragment.view.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardListener;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardView;

public class LoginHeardView2 extends LoginHeardView implements View.OnClickListener {

    /**
     * These fields are assigned inside initView, which runs from the superclass constructor before
     * this class's field initializers. They must stay without initializers, or null would
     * overwrite the values set there.
     */
    private ImageView topBgIv;
    private RelativeLayout noLoginLayout;
    private TextView welcomeText;
    private TextView loginButton;
    private RelativeLayout hasLoginLayout;
    private ImageView memberIconIv;
    private TextView memberNameText;
    private LoginHeardListener callBack;

    public LoginHeardView2(@NonNull Context context) {
        super(context);
    }

    public LoginHeardView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public LoginHeardView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Takes colours from the cached app info; with no modules it falls back to a black background
     * with white text or a light grey background with black text.
     */
    private void applyThemeColors() {
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(getContext());
        // Theme colours come from the app info only when it lists at least one module; otherwise
        // the button colour decides below.
        if (!(appInfo == null || appInfo.data == null || appInfo.data.modules == null || appInfo.data.modules.size() <= 0)) {
            // A value containing http is treated as an image address; anything else is parsed as a
            // colour string such as #336699.
            if (appInfo.data.meBgResource.contains("http")) {
                // The 800x800 variant loads with a 40x40 variant shown as a thumbnail meanwhile;
                // each is requested by appending a size suffix to the stored address.
                RequestBuilder<Drawable> thumbnail = Glide.with(getContext()).load(appInfo.data.meBgResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(getContext()).load(appInfo.data.meBgResource + "_40x40.ashx"));
                thumbnail.into(topBgIv);
                memberNameText.setTextColor(Color.WHITE);
                welcomeText.setTextColor(Color.WHITE);
                loginButton.setTextColor(Color.WHITE);
                loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.WHITE));
                topBgIv.setBackgroundColor(Color.BLACK);
            } else {
                try {
                    topBgIv.setBackgroundColor(Color.parseColor(appInfo.data.meBgResource));
                } catch (Exception e) {
                    // A colour string that cannot be parsed gives a black background, yet the text
                    // colour below is still chosen from the same string.
                    topBgIv.setBackgroundColor(Color.BLACK);
                }
                // A false result gives white text and a white button background; true gives black.
                if (!ABLEStaticUtils.getColorGrayLevel(appInfo.data.meBgResource)) {
                    memberNameText.setTextColor(Color.WHITE);
                    welcomeText.setTextColor(Color.WHITE);
                    loginButton.setTextColor(Color.WHITE);
                    loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.WHITE));
                } else {
                    memberNameText.setTextColor(Color.BLACK);
                    welcomeText.setTextColor(Color.BLACK);
                    loginButton.setTextColor(Color.BLACK);
                    loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.BLACK));
                }
            }
            return;
        }

        // A white button colour gives a light grey header with black text; any other value gives
        // black with white text.
        int textColor = Color.WHITE;
        if (TextUtils.equals(AppInfoUtils.getBtnColor(), "#FFFFFF")) {
            topBgIv.setBackgroundColor(Color.parseColor("#F4F4F4"));
            textColor = Color.BLACK;
        } else {
            topBgIv.setBackgroundColor(Color.BLACK);
        }

        memberNameText.setTextColor(textColor);
        welcomeText.setTextColor(textColor);
        loginButton.setTextColor(textColor);
        loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), textColor));
    }

    /**
     * Returns the first non-empty value of member name, login name, email and phone; if the member
     * info is missing or all four are empty, it falls back to getMemebrEmail.
     */
    private String getMemberNameOrEmail() {
        if (MemberInfoUtilsV5.getAppInfo(getContext()) != null && MemberInfoUtilsV5.getAppInfo(getContext()).data != null) {
            if (!TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.memberName)) {
                return MemberInfoUtilsV5.getAppInfo(getContext()).data.memberName;
            } else if (!TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.loginName)) {
                return MemberInfoUtilsV5.getAppInfo(getContext()).data.loginName;
            } else if (!TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.email)) {
                return MemberInfoUtilsV5.getAppInfo(getContext()).data.email;
            } else if (!TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.phone)) {
                return MemberInfoUtilsV5.getAppInfo(getContext()).data.phone;
            }
        }
        return MemberInfoUtilsV5.getMemebrEmail(getContext());
    }


    @Override
    public void initView() {
        // Passing this as root attaches the inflated layout as this FrameLayout's child, so sView
        // is this view itself.
        View sView = View.inflate(getContext(), R.layout.view_login_heard_view_2, this);
        topBgIv = sView.findViewById(R.id.top_bg_iv);
        //未登录界面
        noLoginLayout = sView.findViewById(R.id.no_login_layout);
        welcomeText = sView.findViewById(R.id.myself_head_welcome_in);
        loginButton = sView.findViewById(R.id.myself_head_btn_login);
        loginButton.setOnClickListener(this);

        //登录之后界面
        hasLoginLayout = sView.findViewById(R.id.has_login_layout);
        sView.findViewById(R.id.myself_icon_card_view).setOnClickListener(this);
        memberIconIv = sView.findViewById(R.id.myself_icon_iv);
        memberNameText = sView.findViewById(R.id.myself_member_name);

        // These calls need the views found above; the avatar and member name are not filled here
        // and wait for refreshMemberInfo.
        applyThemeColors();
        refreshTexts();
        refreshLoginState();
    }

    @Override
    public void refreshTexts() {
        // Missing app info or data leaves the app name out of the welcome text.
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(getContext());
        // The app name follows the localised welcome string directly, with no separator added.
        welcomeText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "welcome")
                + (appInfo == null || appInfo.data == null ? "" : appInfo.data.appName));

        loginButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "login_register"));
    }

    @Override
    public void refreshMemberInfo() {
        if (MemberInfoUtilsV5.getAppInfo(getContext()) == null || MemberInfoUtilsV5.getAppInfo(getContext()).data == null || TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl)) {
            memberIconIv.setImageResource(R.drawable.me_member_icon);
        } else {
            RequestBuilder<Drawable> thumbnail = Glide.with(getContext()).load(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl + "_200x200.ashx");
            // The 200x200 variant is centre-cropped, with the default icon shown while it loads or
            // if loading fails; a 40x40 variant serves as an early thumbnail.
            thumbnail.apply(RequestOptions.centerCropTransform()
                    .placeholder(R.drawable.me_member_icon)
                    .error(R.drawable.me_member_icon));
            thumbnail.thumbnail(Glide.with(getContext()).load(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl + "_40x40.ashx"));
            thumbnail.into(memberIconIv);
        }
        memberNameText.setText(getMemberNameOrEmail());
    }

    @Override
    public void refreshLoginState() {
        // TextUtils.isEmpty treats a null member id as empty, so missing or blank ids count as
        // logged out.
        if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(getContext()))) {
            //未登录
            noLoginLayout.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE leaves the hidden layout holding its space in the parent.
            hasLoginLayout.setVisibility(INVISIBLE);
        } else {
            noLoginLayout.setVisibility(INVISIBLE);
            hasLoginLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Left empty, as the header holds only view references that the refresh methods rewrite.
     */
    @Override
    public void reset() {
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set; only the login button and avatar card
        // register this listener, so other ids fall through.
        if (callBack == null) {
            return;
        }
        //点击登录
        if (v.getId() == R.id.myself_head_btn_login) {
            callBack.onLoginClick();
        } else if (v.getId() == R.id.myself_icon_card_view) {
            //点击头像区域
            callBack.onMemberIconClick();
        }

    }

    @Override
    public void setCallBack(LoginHeardListener loginHeardListener) {
        // Replaces any earlier listener, and passing null stops click forwarding.
        this.callBack = loginHeardListener;
    }
}
