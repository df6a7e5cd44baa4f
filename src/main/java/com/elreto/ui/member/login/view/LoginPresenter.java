/*
 * Runs the login screen's network work. One GET reads the entry settings. A password login and a
 * third-party login both end in finish, which reads the stored registration data and either asks
 * the view for more member data or closes the screen. A password login first checks its fields and
 * sends the request. It then stores the raw response and the credentials, fetches the member info,
 * and posts the member id on EventBus, adding the home tab when fromMain. Only after that does it
 * finish.
 */
package com.elreto.ui.member.login.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.event.IntValueHolder;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.ThirdLoginUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.pay.DESUtil;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 登录界面Presenter: loads the login/register entry settings and logs in by login name and
 * password or through a third-party account.
 * The view hooks: hideProgress closes the login screen, showMessage(type) opens the profile
 * completion for a member that still lacks data, showError(memberId) opens the first-login
 * password setting.
 */
public class LoginPresenter {

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * 获取登录/注册入口配置
     */
    public void loadEnterConfig(final Context context) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        RequestManager.getInstance(context).get("https://api.shop.example/shop/api/Account/GetLoginOrRegistEnterV6", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LoginOrRegistEnterBean bean = null;
                // A body Gson cannot read leaves bean null, which counts the same as a failed
                // code.
                try {
                    bean = new Gson().fromJson(json, LoginOrRegistEnterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a "0" code with data counts; anything else hides the register entry.
                boolean result = bean != null && TextUtils.equals("0", bean.code) && bean.data != null;
                view.onEnterResult(result, bean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // A network failure gives the view the same false result as a bad response; the
                // toast then tells the member why.
                view.onEnterResult(false, null);
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
            }
        });
    }

    /**
     * 账号密码登录; fromMain and position come from a home tab that asked for login, which is
     * selected again once the member is logged in.
     */
    public void login(final Activity activity, final String loginName, final String password, final boolean fromMain, final int position) {
        // The checks stop at the first empty field and send no request, so an empty name is
        // reported even when the password is empty too.
        if (TextUtils.isEmpty(loginName)) {
            DiaLogUtils.showInfo(activity, LanguageDaoUtils.getStrByFlag(activity, "PleaseEnterLoginName"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DiaLogUtils.showInfo(activity, LanguageDaoUtils.getStrByFlag(activity, "PleaseEnterYourPassword"));
            return;
        }
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("loginName", loginName);
        // Only the value DESUtil.EncryptAsDoNet returns is sent; the unencrypted password is what
        // gets passed to saveLoginMemberMsg after success.
        params.put("password", new DESUtil().EncryptAsDoNet(password));

        // The progress opened here is closed in every branch of the response: at once on a
        // refusal, a password setting or a network failure, and otherwise only after the member
        // info arrives in onLoggedIn.
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/account/login", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                RegisterBean bean = null;
                try {
                    bean = new Gson().fromJson(json, RegisterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing body, missing data, an empty member id or the id "0" all mean the
                // login was refused. The server's message is shown, or an empty one when nothing
                // could be parsed.
                if (bean == null || bean.data == null || TextUtils.isEmpty(bean.data.memberId) || TextUtils.equals("0", bean.data.memberId)) {
                    DiaLogUtils.dismissProgress();
                    DiaLogUtils.showError(activity, bean == null ? "" : bean.message);
                    return;
                }
                if (bean.data.initPassword == 1) {
                    // The member must set a password first; it is not logged in until then.
                    DiaLogUtils.dismissProgress();
                    view.showError(bean.data.memberId);
                    return;
                }
                // The raw JSON is stored before onLoggedIn runs, because finish reads hasMoreInfo
                // back from this stored registration data.
                RegisterUtlis.saveRegister(activity, json);
                MemberInfoUtilsV5.saveLoginMemberMsg(activity, bean.data.memberId, loginName, password);
                // The type tells the view how the member logged in: a name containing "@", such as
                // "name@mail", gives login_email, while "5551234" gives login_phone.
                onLoggedIn(activity, loginName.contains("@") ? "login_email" : "login_phone", fromMain, position);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Facebook sign-in: the signed-in Facebook user goes to the shop's third-party login.
     */
    public void loginWithFacebook(Activity activity) {
        // Without a current Facebook token nothing is sent and the view gets no callback.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return;
        }
        // The profile may not be loaded yet; the name is then sent empty, but the token's user id
        // is always sent.
        Profile profile = Profile.getCurrentProfile();
        thirdLogin(activity, token.getUserId(), ThirdLoginUtils.FACEBOOK, profile == null ? "" : profile.getName(), "");
    }

    /**
     * 第三方登录: the platform's user id goes to the shop as token.
     */
    public void thirdLogin(final Activity activity, String thirdId, String thirdPlatform, String nickName, String thirdHeadImg) {
        // The id, platform and nick name go to getThirdLoginState. On success its type object
        // becomes the text handed to finish, so a null type arrives as "null".
        AllRequestUtils.getThirdLoginState(activity, thirdId, thirdPlatform, nickName, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccessReturn, Object type) {
                finish(activity, "" + type);
            }

            @Override
            public void failListener() {
            }
        });
    }

    private void onLoggedIn(final Activity activity, final String type, final boolean fromMain, final int position) {
        MemberInfoUtilsV5.onGetInfo(activity, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
            @Override
            public void onGetInfoData(boolean isSuccess) {
                // This runs whether or not the member info fetch succeeded, so a failed fetch
                // still closes the progress and completes the login.
                DiaLogUtils.dismissProgress();
                // The member id is read back from MemberInfoUtilsV5 after the fetch, not taken
                // from the login response.
                EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(activity)));
                if (fromMain) {
                    EventBus.getDefault().post(new IntValueHolder(position));
                }
                finish(activity, type);
            }
        });
    }

    /**
     * This is the shared end of both login paths. A hasMoreInfo of 1 in the stored registration
     * data sends the type to showMessage. A missing record, missing data or any other value closes
     * the screen through hideProgress.
     */
    private void finish(Activity activity, String type) {
        RegisterBean register = RegisterUtlis.getRegisterData(activity);
        if (register != null && register.data != null && register.data.hasMoreInfo == 1) {
            view.showMessage(type);
        } else {
            view.hideProgress();
        }
    }
}
