/*
 * Receives WeChat payment results: each intent that launches or re-enters the activity goes to the
 * SDK handle, which calls back onResp. A successful pay response marks the current order paid and
 * opens the success screen; any other pay outcome just closes the activity.
 */
package com.ralnoto.banbiqi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.line.ui.pay.PaySuccessActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private	IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The handle must be created here because both handleIntent calls depend on it.
		wxApi =	WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		LogUtil.error("m_tag_wx", (Object) ("WXPayEntryActivity-"+"支付回調WXPayEntryActivity進來了！"));

			wxApi.handleIntent(getIntent(),	this);
	}

	//当前应用被暂时关闭之前接收到了微信发送过来的intent，当同样的intent再次发送到当前应用的时候，会回调到onNewIntent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the newest intent rather than the launching one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	/**
	 * Incoming requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("WXPayEntryActivity", "支付回調：" +	resp.toString() + " -- resp.errCode= " + resp.errCode);

		// 5: pay response type
		if (resp.getType() == 5)	{
			// Any nonzero errCode closes without marking the order paid.
			if	(resp.errCode == 0)	{		//支付成功
				// 设置支付完成
				new AllRequestUtils2().setOrderHavePay(ABLEStaticUtils.getOrderId(), "WeChat");

				startActivity(new Intent(this, PaySuccessActivity.class));
				// Finishing removes this screen from the back stack.
				finish();

			}	else {
				finish();
			}

		}

	}
}
