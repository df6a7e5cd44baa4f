package com.elreto.ui.member.login.base;

import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.facebook.login.LoginResult;

/**
 * Base of the login screen for the third-party accounts that the shop's entry settings list
 * (QQ, WECHAT, GOOGLE, FACEBOOK, TWITTER). The platforms' sign-in SDKs are stand-ins here that
 * never sign anyone in, so onFacebookResult and onThirdLoginResult only run when a platform
 * reports a signed-in user.
 */
public abstract class ThirdLoginBaseActivity extends ABLENormalActivity {

    /**
     * Sets up the platforms of the entry settings; the stand-in SDKs need no set-up.
     */
    public void initThirdLogin(LoginOrRegistEnterBean enterBean) {
    }

    public abstract void onFacebookResult(LoginResult loginResult);

    public abstract void onThirdLoginResult(String thirdId, String thirdPlatform, String nickName, String thirdHeadImg);
}
