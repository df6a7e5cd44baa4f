/*
 * Handles WeChat's callback intents, both when the activity is first created and when it is
 * reused, and passes each one through the IWXAPI handler. Only onResp acts: it posts the sign-in
 * code on the default EventBus for a subscriber elsewhere, and always finishes.
 */
package com.ralnoto.banbiqi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elreto.base.event.WeChatAuthEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to the login screen's sign-in request (SendAuth): a signed-in user's code goes
 * to the login screen (ThirdLoginBaseActivity); a cancelled or refused sign-in only closes this.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this newest callback,
		// not the one the activity was started with.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// 1: sign-in response type
		if (resp.getType() == 1 && resp.errCode == 0) {
			EventBus.getDefault().post(new WeChatAuthEvent(((SendAuth.Resp) resp).code));
		}
		// Runs for every response, including errors and other types, so the activity never stays
		// open.
		finish();
	}
}
