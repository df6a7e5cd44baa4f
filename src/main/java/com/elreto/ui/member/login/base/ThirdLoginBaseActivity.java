/*
 * Turns the shop's third-party login list into SDK clients and starts their sign-in flows.
 * initThirdLogin must run with the entry settings before any button click: it creates the WeChat
 * API object and registers a Facebook login callback. onThirdLoginClick then sends a WeChat auth
 * request or starts Facebook's read-permission login. Results come back through the subscribed
 * event or the registered callback into the subclass's two abstract hooks.
 */
package com.elreto.ui.member.login.base;

import android.text.TextUtils;

import com.elreto.base.event.WeChatAuthEvent;
import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ThirdLoginUtils;
import com.elreto.base.view.ThirdLogin.ThirdLoginLayoutView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

/**
 * Base of the login screen for the third-party accounts that the shop's entry settings list
 * (QQ, WECHAT, GOOGLE, FACEBOOK, TWITTER); this app signs in through WeChat and Facebook. A
 * platform's button asks the platform's SDK; a signed-in user comes back through onFacebookResult
 * or, from WeChat's entry (wxapi.WXEntryActivity), onThirdLoginResult. The subclass registers with
 * EventBus.
 */
public abstract class ThirdLoginBaseActivity extends ABLENormalActivity implements ThirdLoginLayoutView.OnThirdLoginClickListener {

    /**
     * Null until initThirdLogin sees a WECHAT entry; WeChat clicks are ignored while it is null.
     */
    private IWXAPI wxApi;

    /**
     * Sets up the SDK of each platform of the entry settings that this app handles.
     */
    public void initThirdLogin(LoginOrRegistEnterBean enterBean) {
        // Entries for other platforms are passed over, and a repeated WECHAT entry replaces the
        // earlier API object with one for its own appId.
        for (LoginOrRegistEnterBean.ThirdLogin third : enterBean.data.third) {
            if (TextUtils.equals(ThirdLoginUtils.WECHAT, third.platForm)) {
                // Created with the appId from the entry settings and registered under that same
                // id.
                wxApi = WXAPIFactory.createWXAPI(this, third.appId, false);
                wxApi.registerApp(third.appId);
            } else if (TextUtils.equals(ThirdLoginUtils.FACEBOOK, third.platForm)) {
                LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        onFacebookResult(loginResult);
                    }

                    // Nobody signed in: the login form stays as it is.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });
            }
        }
    }

    @Override
    public void onThirdLoginClick(LoginOrRegistEnterBean.ThirdLogin thirdLogin) {
        if (TextUtils.equals(ThirdLoginUtils.WECHAT, thirdLogin.platForm) && wxApi != null) {
            // The request asks for the snsapi_userinfo scope and carries a fixed state string.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login_state";
            wxApi.sendReq(req);
        } else if (TextUtils.equals(ThirdLoginUtils.FACEBOOK, thirdLogin.platForm)) {
            // Asks only for the public_profile permission; the outcome reaches the callback
            // registered in initThirdLogin.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    /**
     * WeChat signed the user in: its code goes to the shop, which knows the WeChat user by it.
     */
    @Subscribe
    public void onEvent(WeChatAuthEvent event) {
        // Only the auth code is passed on, as thirdId; the nickname and avatar go through empty
        // because nothing else is taken from the event.
        onThirdLoginResult(event.code, ThirdLoginUtils.WECHAT, "", "");
    }

    public abstract void onFacebookResult(LoginResult loginResult);

    public abstract void onThirdLoginResult(String thirdId, String thirdPlatform, String nickName, String thirdHeadImg);
}
