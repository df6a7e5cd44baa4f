/*
 * Base activity for a five-tab main screen. onCreate registers this instance with EventBus and the
 * app's activity list, loads the localized strings and binds the tab labels, icons and badge
 * views, then hands fragment setup to the subclass through initFragment. It also posts the device
 * id to the server and, when a member id is stored, fetches badge counts. Tab changes from clicks
 * and from MenuHomeEvent both go through setAllTabBtnNormal, which recolors the tabs and asks
 * MainTabFragmentAdapter to show that tab. Subclasses supply the fragments, the badge tags, back
 * handling and startSignalR.
 */
package com.ralnoto.ui.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.eventbus.MenuHomeEvent;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.cart.CartTipsBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEDeviceIdUtil;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.StatusBarUtil;
import com.ralnoto.base.util.green_dao.language.LanguageDaoUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.adapter.MainTabFragmentAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class ABLETabMainActivity extends AppCompatActivity implements
		View.OnClickListener {

	private static final String TAG = "ABLETabMainActivity";
	/**
	 * These three lists run in parallel in tab order, index 0 to 4 matching root1 to root5;
	 * setAllTabBtnNormal uses one index across listTv and listTvIcon, so they must stay the same
	 * size.
	 */
	private List<TextView> listTv;
	private List<TextView> listTip;
	private List<TextView> listTvIcon;

	/**
	 * Returns the instance most recently assigned in onCreate, or null before any onCreate has
	 * run.
	 */
	public static ABLETabMainActivity getMain() {
		return mMain != null ? mMain : null;
	}

	private static ABLETabMainActivity mMain;
	public MainTabFragmentAdapter tabAdapter;


	/**
	 * Holds the flag recording that the device id upload succeeded; it is assigned before
	 * sendIdToServer because that request's success callback writes to it.
	 */
	private SharedPreferences share;
	private TextView tv1,tv2,tv3,tv4,tv5;
	private TextView tv1Icon,tv2Icon,tv3Icon,tv4Icon,tv5Icon;
	private View netTipLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ABLEStaticUtils.getScreen(this);

		mMain=this;
		ABLEManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.able_activity_tab_main);
		// Registered before any request starts so events are received from the start; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		// Loads the app strings before initViews, whose setLangTv sets the tab labels from them.
		setAppStrConstants();
		initViews();
		share = getSharedPreferences("equipmenId_fileName",MODE_PRIVATE);
		String mId=ABLEDeviceIdUtil.getDeviceId(this);
		sendIdToServer(mId);

		//如果登入了
		if (!TextUtils.isEmpty(ABLEStaticUtils.getMemberId(this)))
			getTips();
	}

	/**
	 * Builds a GET query from the language, currency and member id, then parses the reply into
	 * CartTipsBean. Badges are found by the tags 819 and 1092 that setNewsTipTAG gave the tip
	 * views. The failure callback does nothing, so badges keep their previous values.
	 */
	private void getTips() {
		//消息數目
		String Url_tip = "https://api.store.example/store/api/Tips/Get?siteId=45&langflag=" + ABLEStaticUtils.getLanguage(this)
				+ "&key=" + "" + "&currencyflag=" +
				ABLEStaticUtils.getCurrency(this) + "&memberId=" + ABLEStaticUtils.getMemberId(this) + "&type=1";
		RequestDataTool.getInstance(this).requestDataUseGet(Url_tip, new RequestDataTool.SuccessfulRequestData() {
			@Override
			public void xxJson(String json) {
				ABLELogUtils.setTag(TAG,"消息氣泡數："+json);
				Gson gson=new Gson();
				CartTipsBean gtBean=null;
				try {
					// A parse error leaves gtBean null, which sends the flow to the else branch,
					// where both badges are hidden.
					gtBean=gson.fromJson(json, CartTipsBean.class);
				}catch (Exception e){
					e.printStackTrace();
				}
				if (gtBean!=null&&gtBean.data!=null){
					// Example: cartNum 3 makes the tip view tagged 819 visible with the text "3".
					setNewsTips(listTip, 819,gtBean.data.cartNum);
					setNewsTips(listTip, 1092,gtBean.data.couponNum);
				}else {
					setNewsTips(listTip, 819,0);
					setNewsTips(listTip, 1092,0);
				}

			}

		}, new RequestDataTool.FailRequestData() {
			@Override
			public void failUrl(String url) {

			}
		});
	}

	/**
	 * 上传设备id
	 */
	private void sendIdToServer(final String regId) {
		//提交设备id到服务器

		String mId = ABLEStaticUtils.getMemberId(this);
		Map<String, String> map = new HashMap<>();
		map.put("SiteId", "45");
		map.put("key", "");
		map.put("langflag", ABLEStaticUtils.getLanguage(this));
		map.put("devicetype", "0");
		map.put("pushregisterid", regId);
		map.put("isUseGoogle", ABLEStaticUtils.isUseGoogle + "");
		// String concatenation turns a null member id into the text "null" rather than dropping
		// the field.
		map.put("memberId", mId + "");

		RequestDataTool.getInstance(this).requestDataUsePOST(
				"https://api.store.example/store/api/pushinfo/adddevice", map,
				new RequestDataTool.SuccessfulRequestData() {
					@Override
					public void xxJson(String json) {
						try {
							JSONObject jo = new JSONObject(json);
							String message = jo.getString("status");
							// Only status "100" sets the upload flag; any other status leaves it
							// unchanged, and a missing status field throws into the catch below.
							if (message.equals("100")) {
								share.edit()
										.putBoolean("equipmenIdHasUpLoad", true)
										.apply();
							}

						} catch (Exception e) {
							e.printStackTrace();
							ABLELogUtils.setTag(TAG,"提交設備Id異常"+e.toString());
						}
						// startSignalR runs after both success and failure whenever isUseGoogle is
						// false, so it does not depend on whether the upload worked.
						if (!ABLEStaticUtils.isUseGoogle)
							startSignalR();
					}
				}, new RequestDataTool.FailRequestData() {
					@Override
					public void failUrl(String url) {
						if (!ABLEStaticUtils.isUseGoogle)
							startSignalR();
					}
				});
	}


	public abstract void startSignalR();

	private void initViews() {

		netTipLayout=findViewById(R.id.net_tip_layout);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);

		tv1Icon=(TextView)findViewById(R.id.tv1_icon);
		tv2Icon=(TextView)findViewById(R.id.tv2_icon);
		tv3Icon=(TextView)findViewById(R.id.tv3_icon);
		tv4Icon=(TextView)findViewById(R.id.tv4_icon);
		tv5Icon=(TextView)findViewById(R.id.tv5_icon);

		TextView tv1_tip=(TextView)findViewById(R.id.tv1_tip);
		TextView tv2_tip=(TextView)findViewById(R.id.tv2_tip);
		TextView tv3_tip=(TextView)findViewById(R.id.tv3_tip);
		TextView tv4_tip=(TextView)findViewById(R.id.tv4_tip);
		TextView tv5_tip=(TextView)findViewById(R.id.tv5_tip);

		findViewById(R.id.root1).setOnClickListener(this);
		findViewById(R.id.root2).setOnClickListener(this);
		findViewById(R.id.root3).setOnClickListener(this);
		findViewById(R.id.root4).setOnClickListener(this);
		findViewById(R.id.root5).setOnClickListener(this);

		// Starts with the first tab in the theme color to match index 0; the other labels keep
		// their layout colors until setAllTabBtnNormal first runs.
		tv1.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
		tv1Icon.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
		listTip = new ArrayList<TextView>();
		listTip.add(tv1_tip);
		listTip.add(tv2_tip);
		listTip.add(tv3_tip);
		listTip.add(tv4_tip);
		listTip.add(tv5_tip);
		// Runs as soon as listTip is filled; the tags must be Integer objects, because setNewsTips
		// casts each tag to Integer.
		setNewsTipTAG(listTip);

		listTv = new ArrayList<TextView>();
		listTv.add(tv1);
		listTv.add(tv2);
		listTv.add(tv3);
		listTv.add(tv4);
		listTv.add(tv5);

		listTvIcon = new ArrayList<TextView>();
		listTvIcon.add(tv1Icon);
		listTvIcon.add(tv2Icon);
		listTvIcon.add(tv3Icon);
		listTvIcon.add(tv4Icon);
		listTvIcon.add(tv5Icon);

		setLangTv(listTv,listTvIcon);


		// Created before initFragment and before any tab switch, since setAllTabBtnNormal,
		// turnToFragment and closeFragment all delegate to it.
		tabAdapter= new MainTabFragmentAdapter(this,R.id.main_frame_layout);
		initFragment();
	}

	protected abstract void initFragment();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public abstract void setNewsTipTAG(List<TextView> listTip);

	/**
	 * Greys every label and icon with rgb(170,170,170), then colors only whichP with the theme
	 * color and switches the fragment. whichP must be 0 to 4 or the list lookup throws; for
	 * example, a click on root3 passes 2.
	 */
	public void setAllTabBtnNormal(int whichP){
		for(int i=0;i< listTv.size();i++){ listTv.get(i).setTextColor(Color.rgb(170, 170, 170));
			listTvIcon.get(i).setTextColor(Color.rgb(170, 170, 170));
		}
		listTv.get(whichP).setTextColor(Color.parseColor(LOGutils.getThemeColor()));
		listTvIcon.get(whichP).setTextColor(Color.parseColor(LOGutils.getThemeColor()));
		tabAdapter.changeFragemt(whichP);
	}


	public void turnToFragment(Fragment fromFrg,int showTabID,Class<? extends Fragment> toFrg,Bundle bundle){
		tabAdapter.turnToFragment(fromFrg,showTabID,toFrg,bundle);
	}

	public void closeFragment(int showTabID){
		tabAdapter.closeFragment(showTabID);
	}


	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Every back press comes here instead of to the default handling, so the activity does not
	 * finish unless the subclass makes it do so.
	 */
	protected abstract void back();

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.root1){
			setAllTabBtnNormal(0);
		}else if(view.getId()==R.id.root2){
			setAllTabBtnNormal(1);
		}else if(view.getId()==R.id.root3){
			setAllTabBtnNormal(2);
		}else if(view.getId()==R.id.root4){
			setAllTabBtnNormal(3);
		}else if(view.getId()==R.id.root5){
			setAllTabBtnNormal(4);
		}
	}

	/**
	 * Applies the status bar color after each layout is set, which includes the call from
	 * onCreate.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		setStatusBar();
	}

	private void setAppStrConstants() {

		// Reloads the strings only when the value for the first key is missing or empty, so a map
		// that is already filled is kept.
		if(TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]))){
			LanguageDaoUtils.setAppConstants(this);
		}
	}

	public void setLangTv(List<TextView> listTv,List<TextView> listIv){
		tv1.setText(AppConstants.appStrMap.get("home"));
		tv2.setText(AppConstants.appStrMap.get("product"));
		tv3.setText(AppConstants.appStrMap.get("cart"));
		tv4.setText(AppConstants.appStrMap.get("coupon"));
		tv5.setText(AppConstants.appStrMap.get("me"));

		// The font is loaded from assets on every call, including each ChangeLanguageEvent; the
		// icon entities below are drawn with that font.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
		for (int i=0;i< listTvIcon.size();i++){
			listTvIcon.get(i).setTypeface(face);
		}
		tv1Icon.setText(Html.fromHtml("&#xe615;"));
		tv2Icon.setText(Html.fromHtml("&#xe614;"));
		tv3Icon.setText(Html.fromHtml("&#xe613;"));
		tv4Icon.setText(Html.fromHtml("&#xe60e;"));
		tv5Icon.setText(Html.fromHtml("&#xe610;"));
	}

	/**
	 * Only views whose Integer tag equals resId change. A positive count shows the number, while
	 * zero or a negative count hides the view and clears its text. A null list is ignored and
	 * untagged views are skipped.
	 */
	private void setNewsTips(List<TextView> li, int resId,int tipNum) {
		if (li != null) {
			for (int i = 0; i < li.size(); i++) {
				if (li.get(i).getTag() != null)
					if (((Integer)li.get(i).getTag()).equals(resId)) {
						if (tipNum > 0) {
							li.get(i).setVisibility(View.VISIBLE);
							li.get(i).setText(tipNum + "");
						} else {
							li.get(i).setVisibility(View.GONE);
							li.get(i).setText("");
						}
					}
			}
		}
	}

	protected void setStatusBar() {
		StatusBarUtil.setColor(this, Color.parseColor(LOGutils.getThemeColor()),0);
	}

	@Subscribe
	public void onEvent(MenuHomeEvent event) {
		// Lets other screens switch tabs by position, with the same index range as a click.
		setAllTabBtnNormal(event.getPos());
	}

	@Subscribe
	public void onEvent(ChangeLanguageEvent event) {
		setLangTv(listTv,listTvIcon);
	}

	/**
	 * An empty member id in the event is treated as logged out and clears every badge; otherwise
	 * the counts are fetched again.
	 */
	@Subscribe
	public void onEvent(LoginEvent event) {
		ABLELogUtils.setTag(TAG,"登录成功、将邮箱赋值到此页面");
		if (TextUtils.isEmpty(event.getmId())){
			for (int i=0;i<listTip.size();i++){
				listTip.get(i).setText("");
				listTip.get(i).setVisibility(View.GONE);
			}
		}else {
			getTips();
		}
	}

	@Subscribe
	public void onEvent(NewsTipEvent event) {
		ABLELogUtils.setTag(TAG,"未读消息数目");
		// A positive tag updates that badge at once from the event; getTips then runs either way
		// and sets the cart and coupon badges from the server, even when no member id is stored.
		if( event.getTag()>0){
			setNewsTips(listTip,event.getTag(),event.getNum());
		}
		getTips();
	}
}
