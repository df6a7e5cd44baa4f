/*
 * Header for a "me" screen that shows either a logged-out panel with a welcome text and login
 * button, or a logged-in panel with avatar, member name and an optional QR image. initView
 * inflates the layout, caches the child views, then runs applyBackground, refreshTexts and
 * refreshLoginState in that order. refreshMemberInfo is not called from initView, so avatar and
 * name stay as the layout sets them until a caller invokes it. Clicks go to the LoginHeardListener
 * given to setCallBack, and reset frees the QR bitmap.
 */
package com.elreto.ui.main.fragment.view.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.ui.ABLEAutoLoginQrActivity;
import com.elreto.base.util.ABLEEncodingHandler;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardListener;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardView;

/**
 * 登录注册控件 第一版
 */
public class LoginHeardView1 extends LoginHeardView implements View.OnClickListener {
  

	/**
	 * These stay null until initView assigns them, and every refresh method dereferences them, so
	 * initView must run before any refresh call.
	 */
	private ImageView topBgImage, memberIcon, qrImage;
	private RelativeLayout noLoginLayout;
	private TextView welcomeText, loginButton, memberNameText;
	private LinearLayout hasLoginLayout;
	/**
	 * Set by generateQrCode and released by reset, which recycles it and clears the field.
	 */
	private Bitmap qrbitmap;

	/**
	 * Null until setCallBack; while null, onClick drops every click.
	 */
	private LoginHeardListener callBack;

	public LoginHeardView1(@NonNull Context context) {
        super(context);
	}

	public LoginHeardView1(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginHeardView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Encodes the member's auto-login URL into a square bitmap whose side is 85dp converted to
	 * pixels. Any exception, such as missing app info or data, is only printed, and qrImage keeps
	 * whatever image it already had.
	 */
	private void generateQrCode() {
		try {
			qrbitmap = ABLEEncodingHandler.createQRCode(MemberInfoUtilsV5.getAppInfo(getContext()).data.getAutoLoginUrl(), ABLEStaticUtils.dp2px(getContext(), 85));
			qrImage.setImageBitmap(qrbitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 显示图片，文字
	 */
	private void applyBackground() {
		// 顶部背景图
		LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(getContext());
		// The themed path needs app info with a non-empty modules list; otherwise the branch below
		// picks colours from the button colour.
		if (appInfo != null//
		    && appInfo.data != null //
		    && appInfo.data.modules != null//
		    && appInfo.data.modules.size() > 0) {

			// A meBgResource containing "http" is treated as an image URL; any other value is
			// parsed as a colour string.
			if (appInfo.data.meBgResource.contains("http")) {
				// 加载图片，先显示小图
				RequestBuilder<Drawable> thumbnailRequest = Glide.with(getContext())//
				                                                 .load(appInfo.data.meBgResource + "_800x800.ashx");
				thumbnailRequest.thumbnail(Glide.with(getContext())//
				                        .load(appInfo.data.meBgResource + "_40x40.ashx"));
				thumbnailRequest.into(topBgImage);

				// Image backgrounds always get white text and a white login button background,
				// with black behind the image until it loads.
				memberNameText.setTextColor(Color.WHITE);
				welcomeText.setTextColor(Color.WHITE);
				loginButton.setTextColor(Color.WHITE);
				loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.WHITE));

				topBgImage.setBackgroundColor(Color.BLACK);
				return;
			}

			// Color.parseColor throws on an unparseable string, so such values fall back to a
			// black header.
			try {
				topBgImage.setBackgroundColor(Color.parseColor(appInfo.data.meBgResource));
			} catch (Exception exception) {
				topBgImage.setBackgroundColor(Color.BLACK);
			}

			// The text colour comes from getColorGrayLevel on the same string, independent of
			// whether parsing above succeeded: a true result gives black text, false gives white.
			if (ABLEStaticUtils.getColorGrayLevel(appInfo.data.meBgResource)){
				memberNameText.setTextColor(Color.BLACK);
				welcomeText.setTextColor(Color.BLACK);
				loginButton.setTextColor(Color.BLACK);
				loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.BLACK));
			}else{
				memberNameText.setTextColor(Color.WHITE);
				welcomeText.setTextColor(Color.WHITE);
				loginButton.setTextColor(Color.WHITE);
				loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.WHITE));
			}

		} else {
			// A white button colour gets a light grey header with black text, because a black header
			// would clash with it. Any other value gets black with white text.
			int textColor = Color.WHITE;
			if (TextUtils.equals(AppInfoUtils.getBtnColor(), "#FFFFFF")) {
				topBgImage.setBackgroundColor(Color.parseColor("#F4F4F4"));
				textColor = Color.BLACK;
			} else {
				topBgImage.setBackgroundColor(Color.BLACK);
			}

			memberNameText.setTextColor(textColor);
			welcomeText.setTextColor(textColor);
			loginButton.setTextColor(textColor);
			loginButton.setBackground(BgUtils.getMeLoginBgV3(getContext(),textColor));
		}
	}

	/**
	 * Returns the first non-empty of memberName, loginName, email and phone. For example, an empty
	 * memberName with loginName "abc" gives "abc". If all four are empty or member info is
	 * missing, it falls back to getMemebrEmail.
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
		// Inflates with this view as the parent, so the lookups below search the new children.
		View view = View.inflate(getContext(), R.layout.view_login_heard_view_1, this);

		topBgImage = (ImageView) view.findViewById(R.id.top_bg_iv);

		noLoginLayout = (RelativeLayout) view.findViewById(R.id.no_login_layout);
		welcomeText = (TextView) view.findViewById(R.id.myself_head_welcome_in);
		loginButton = (TextView) view.findViewById(R.id.myself_head_btn_login);
		loginButton.setOnClickListener(this);
		
		hasLoginLayout = (LinearLayout) view.findViewById(R.id.has_login_layout);

		view.findViewById(R.id.myself_icon_card_view).setOnClickListener(this);
		memberIcon = (ImageView) view.findViewById(R.id.myself_icon_iv);
		memberNameText = (TextView) view.findViewById(R.id.myself_member_name);
		qrImage = (ImageView) view.findViewById(R.id.auto_login_url_qr_iv);
		qrImage.setOnClickListener(this);

		// Runs only after every field above is assigned, because all three calls dereference them.
		applyBackground();
		refreshTexts();
		refreshLoginState();
	}

	@Override
	public void reset() {
		// The isRecycled check avoids recycling twice, and clearing the field lets a later
		// generateQrCode store a new bitmap.
		if (null != qrbitmap && !qrbitmap.isRecycled()){
			qrbitmap.recycle();
			qrbitmap = null;
		}
	}

	@Override
	public void refreshTexts() {
        // Missing app info or data leaves the app name out of the welcome text.
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(getContext());
        welcomeText.setText(LanguageDaoUtils.getStrByFlag(getContext(),"welcome") + (appInfo == null || appInfo.data == null ? "" : appInfo.data.appName));
		loginButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "login_register"));
	}

	@Override
	public void refreshMemberInfo() {
		// 刷新头像
		if (MemberInfoUtilsV5.getAppInfo(getContext()) != null//
		    && MemberInfoUtilsV5.getAppInfo(getContext()).data != null//
		    && !TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl)) {
			// Loads a 200x200 variant with a 40x40 thumbnail, center-cropped. The default icon is
			// shown while loading and if loading fails.
			RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())//
			                                               .load(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl + "_200x200.ashx");
			RequestOptions requestOptions = RequestOptions.centerCropTransform()
			                                              .placeholder(R.drawable.me_member_icon)
			                                              .error(R.drawable.me_member_icon);
			requestBuilder.apply(requestOptions);
			requestBuilder.thumbnail(Glide.with(getContext())//
			                      .load(MemberInfoUtilsV5.getAppInfo(getContext()).data.headerUrl + "_40x40.ashx"));
			requestBuilder.into(memberIcon);
		} else {
			// Without a header URL, the default icon replaces any avatar loaded earlier.
			memberIcon.setImageResource(R.drawable.me_member_icon);
		}

		// 刷新用户名称
		memberNameText.setText(getMemberNameOrEmail());
	}

	@Override
	public void refreshLoginState() {
		// Login state depends only on the member id: null or empty means logged out.
		if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(getContext()))) {
			/** 未登录**/
			noLoginLayout.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the panel's space in the layout.
			hasLoginLayout.setVisibility(View.INVISIBLE);
			
		} else {
			/** 已登录*/
			noLoginLayout.setVisibility(View.VISIBLE == 0 ? View.INVISIBLE : View.INVISIBLE);
			hasLoginLayout.setVisibility(View.VISIBLE);
			
			// 应用编号为 30 时才显示自动登录二维码
			if (TextUtils.equals("461", "30")) {
				
				qrImage.setVisibility(View.VISIBLE);
				generateQrCode();
				
			} else {
				
				qrImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 点击事件
	 * @param v v
	 */
	@Override
	public void onClick(View v) {
		// Returns before the id checks, so the QR click is also ignored while no listener is set,
		// even though that case does not use the listener.
		if (callBack == null) return;
		/**
		 * 注册 或者 登录
		 */
		if (v.getId() == R.id.myself_head_btn_login) {
			callBack.onLoginClick();

			/**
			 * 个人头像
			 */
		} else if (v.getId() == R.id.myself_icon_card_view) {
			callBack.onMemberIconClick();
		} else if(v.getId() == R.id.auto_login_url_qr_iv) {
				// The context must be an Activity, because it is cast to one to apply the fade
				// transition.
				getContext().startActivity(new Intent(getContext(), ABLEAutoLoginQrActivity.class));
				((Activity) getContext()).overridePendingTransition(com.elreto.base.R.anim.fade_in, com.elreto.base.R.anim.fade_out);
		}
	}

	@Override
	public void setCallBack(LoginHeardListener callBack) {
		// Replaces any earlier listener; passing null turns all click handling off.
		this.callBack = callBack;
	}
}
