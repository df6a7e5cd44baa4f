/*
 * Drives a login screen that signs a member in either by email and password or through WeChat
 * authorization, posting form data to a shop account service and keeping the result in private
 * preferences. onCreate binds, themes and localizes the views, prefills saved credentials,
 * registers the WeChat API and subscribes to the event bus, which onDestroy undoes. The WeChat
 * path spans several calls: a click sets the static isWXLogin flag and sends an auth request, then
 * the next onResume sees the flag, fetches the token and profile on a worker thread and hands them
 * to mHandler, which calls the third-party register endpoint on the main thread. Both paths save
 * the member id and post a LoginEvent before finishing, while subclasses supply navigation to
 * registration, password recovery and email binding.
 */
package com.ralnoto.ui.member.login;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.eventbus.RigesterSuccessEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEDeviceIdUtil;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.StatusBarUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.bean.WeiXinBean;
import com.ralnoto.ui.member.bean.WeixinUserInfoBean;
import com.ralnoto.ui.member.bean.WinXinRegisterBean;
import com.ralnoto.ui.member.net.HttpUtil;
import com.google.gson.Gson;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Subclasses must implement the three navigation methods; one onClick serves every view given this
 * listener and branches on the view id.
 */
public abstract class ABLELoginActivity extends AppCompatActivity implements View.OnClickListener {

    Button loginLayoutHeadBtnRightRegister;
    EditText loginEditEmail, loginEditPassword;
    TextView loginBtnFindPassword;
    Button loginButtonLogin;
    /**
     * Private preferences holding the last member id, email, phone and password; assigned in
     * onCreate, so nothing that reads or saves them may run before it.
     */
    SharedPreferences share;
    RelativeLayout topRootView;
    TextView headTitle,registerThree,weixinLogin;

    /*******************************************************
     * 微信
     *************************************************/
    private static final String WEIXIN_SCOPE = "snsapi_userinfo";
    /**
     * Sent as the state of every auth request, so all requests carry the same fixed value.
     */
    private static final String WEIXIN_STATE = "login_state";
    /**
     * Static and replaced on each onCreate, so it always holds the instance from the most recently
     * created login activity.
     */
    public static IWXAPI api;
    /**
     * Authorization code spliced into the token URL when the worker runs; starts empty and is only
     * read in this class.
     */
    public static String WEIXIN_CODE = "";
    /**
     * Set on the WeChat click and cleared by loadWXUserInfo, so only the first onResume after a
     * click starts a fetch.
     */
    public static boolean isWXLogin = false;
    private SendAuth.Req req;
    /**
     * Written on the worker thread; they keep their earlier values when the profile parses to
     * null.
     */
    private String nickname = "";
    private String headimgurl = "";
    // 微信相关的东西 end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        // Goes through the override below, so the status bar is tinted as soon as the layout
        // exists.
        setContentView(R.layout.able_activity_login);
        // Must precede the coloring and setLang calls, which dereference the view fields it
        // assigns.
        initViews();
        // Color.parseColor throws IllegalArgumentException on a malformed theme string, which
        // would abort onCreate.
        topRootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        loginButtonLogin.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        loginLayoutHeadBtnRightRegister.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setLang();
        share = getSharedPreferences("save_login_member_msg_sharedpreferences", MODE_PRIVATE);
        // Defaults to empty when nothing is saved; a WeChat login saves an empty email and
        // password, so the fields come up blank after one.
        loginEditEmail.setText(share.getString("save_login_member_email", ""));
        loginEditPassword.setText(share.getString("save_login_member_password", ""));
        /***************************
         * 微信 begin
         **********************************/
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // end
        EventBus.getDefault().register(this);

    }

    /**
     * The back button and the WeChat layout only get the click listener and are not kept in
     * fields.
     */
    private void initViews() {
        findViewById(R.id.login_layout_head_btn_left).setOnClickListener(this);
        loginLayoutHeadBtnRightRegister = (Button) findViewById(R.id.login_layout_head_btn_right_register);
        loginLayoutHeadBtnRightRegister.setOnClickListener(this);
        loginEditEmail = (EditText) findViewById(R.id.login_edit_email);
        loginEditPassword = (EditText) findViewById(R.id.login_edit_password);
        loginBtnFindPassword = (TextView) findViewById(R.id.login_btn_find_password);
        loginBtnFindPassword.setOnClickListener(this);
        loginButtonLogin = (Button) findViewById(R.id.login_button_login);
        loginButtonLogin.setOnClickListener(this);
        topRootView = (RelativeLayout) findViewById(R.id.top_root_view);
        headTitle = (TextView) findViewById(R.id.head_title);
        registerThree = (TextView) findViewById(R.id.register_three);
        weixinLogin = (TextView) findViewById(R.id.weixin_login);
        findViewById(R.id.weixin_login_layout).setOnClickListener(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change, so the theme color is reapplied each time a layout is
        // set.
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor(LOGutils.getThemeColor()), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信授权 begain
        if (isWXLogin) {
            loadWXUserInfo();
        }
        // end
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_layout_head_btn_left) {
            finish();
            // Called after finish so the exit uses this slide pair instead of the default
            // transition.
            overridePendingTransition(com.ralnoto.base.R.anim.left_to_right, com.ralnoto.base.R.anim.right_to_right);
        } else if (id == R.id.login_layout_head_btn_right_register) {
            toRegister();
        } else if (id == R.id.login_btn_find_password) {
            toFindPassword();
        } else if (id == R.id.login_button_login) {
            toLogin();
        } else if (id == R.id.weixin_login_layout) {
            /**************************** 微信授权登录 ******************************** */
            DiaLogUtils.showProgress(this, AppConstants.appStrMap.get("WeChatLogin"));
            // Set before sending, so the onResume that follows the authorization screen triggers
            // the fetch.
            isWXLogin = true;
            sendAuth();
            // ***********************8微信授权登录结束*****************************
        }
    }

    // 微信登录相关 begain
    /*************************************************************************** 微信 开始 *********************************************************************************************/
    private void sendAuth() {
        // A fresh request per click, kept in a field but only used here.
        req = new SendAuth.Req();
        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;
        api.sendReq(req);
    }

    /**
     * 如果用户确认登录的话，后面会通过Scope和State参数得到一个code，
     * 我们通过这个code就可以获取到access_token 然后在通过access_token和用户
     * 的openid我们就可以拿到用户微信里面的信息。(昵称、头像、等等) 在获取access
     * toke的时候我们要用到app密令(AppSecret)
     */
    private void loadWXUserInfo() {
        // Network calls run on a separate thread because Android forbids them on the main thread.
        new Thread(new Runnable() {

            // Stays null unless the profile response carries a unionid, which the handler treats
            // as failure.
            private String unionid;

            @Override
            public void run() {
                // 注意：https:不是http:

                String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" +
                        "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + WEIXIN_CODE + "&grant_type=authorization_code";
                // 此时获得到的是json数据
                String tokenResult = HttpUtil.httpsGet(accessTokenUrl);
                // When the token call returns null nothing is sent to the handler.
                if (tokenResult != null) {
                    Gson gson = new Gson();
                    WeiXinBean bean = gson.fromJson(tokenResult, WeiXinBean.class);
                    ABLELogUtils.i("log", "######1######" + bean.toString());
                    // The profile URL takes the access token and openid parsed from the first
                    // response.
                    String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + bean.getAccess_token()
                            + "&openid=" + bean.getOpenid();
                    String wxUserInfo = HttpUtil.httpsGet(userUrl);
                    ABLELogUtils.i("log", "#####2#######" + wxUserInfo);
                    ABLELogUtils.e("log", "" + wxUserInfo);
                    // Gson returns null for null input, so a failed profile call leaves the fields
                    // unchanged and unionid null.
                    WeixinUserInfoBean userInfoBean = gson.fromJson(wxUserInfo, WeixinUserInfoBean.class);
                    if (userInfoBean != null) {
                        nickname = userInfoBean.nickname;
                        headimgurl = userInfoBean.headimgurl;
                        unionid = userInfoBean.unionid;
                    }
                    ABLELogUtils.i("log", "#####3#######" + nickname);
                    ABLELogUtils.i("log", "#####4#######" + headimgurl);
                    ABLELogUtils.e("log", "用戶Id" + unionid);
                    ABLELogUtils.e("log", "用戶名字" + nickname);
                    ABLELogUtils.e("log", "用戶頭像" + headimgurl);
                    // what = 1 selects the only handled case; the Bundle carries the three values
                    // to the main thread.
                    Message msg = new Message();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("nickname", nickname);
                    mBundle.putString("headimgurl", headimgurl);
                    mBundle.putString("unionid", unionid);
                    msg.obj = mBundle;
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
        // Runs right after start(), not when the fetch ends, so the flag is already clear before
        // any network result.
        isWXLogin = false;
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle reBundle = (Bundle) msg.obj;
                    String mWxNameCode = reBundle.getString("nickname", "");
                    String headimgurl = reBundle.getString("headimgurl", "");
                    String unionid = reBundle.getString("unionid", "");
                    // getString with a default maps both a missing and a null unionid to empty,
                    // which ends the flow here.
                    if (TextUtils.isEmpty(unionid)) {
                        ABLELogUtils.i("log", "我为空");
                        DiaLogUtils.dismissProgress();
                    } else {
                        String mWxName;
                        try {
                            // Re-encodes each char as one ISO-8859-1 byte and decodes the bytes as
                            // UTF-8; for example the chars Ã and © give bytes C3 A9, which decode
                            // to é.
                            mWxName = new String(mWxNameCode.getBytes("ISO-8859-1"), "UTF-8");
                            // unionid is already known non-empty here, so the decoded name decides
                            // whether the register call is made.
                            if (!TextUtils.isEmpty(unionid) && !TextUtils.isEmpty(mWxName))
                                registerThired_Wenxin(unionid, mWxName, headimgurl);

                        } catch (UnsupportedEncodingException e) {
                            // Both charsets are required on every Java platform, so this branch is
                            // not reached in practice.
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 微信登陸
     */
    private void registerThired_Wenxin(String uid, final String nickname, String headimgurl) {
        // Request body for the third-party register call; the fixed SiteId and empty key match the
        // other requests here.
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("deviceType", "0");
        map.put("thiredType", "1");
        map.put("thiredAppUserId", "" + uid);
        map.put("Name", nickname);
        if (!TextUtils.isEmpty(headimgurl)) {
            // The image field is always sent, empty when no avatar URL came back.
            map.put("image", headimgurl);
        } else {
            map.put("image", "");
        }

        map.put("isUseGoogle", "" + ABLEStaticUtils.isUseGoogle);
        // Always uses the device id as push id, unlike toLogin, which prefers a stored id.
        map.put("pushRegisterId", ABLEDeviceIdUtil.getDeviceId(this));
        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shopservice.example/shop/api/account/RegisterThired", map,
                new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String response) {
                        // Dismissed before parsing, so the dialog closes even if the response is
                        // unusable.
                        DiaLogUtils.dismissProgress();
                        Gson gson = new Gson();
                        WinXinRegisterBean wxrBean = null;
                        try {
                            // A parse failure leaves wxrBean null, and then the activity simply
                            // stays open with no message.
                            wxrBean = gson.fromJson(response, WinXinRegisterBean.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (wxrBean != null && wxrBean.data != null) {
                            // Only the member id is saved; email, phone and password are stored
                            // empty.
                            saveLoginUserSharePreferences("" + wxrBean.data.memberId, "", "", "");
                            // Posted after the save, so subscribers see the new member id through
                            // getMemberId.
                            EventBus.getDefault().post(new LoginEvent(ABLEStaticUtils.getMemberId(ABLELoginActivity.this)));

                            // A HasEmail of 0 opens email binding; finish runs in both branches,
                            // but the slide animation only in the else branch.
                            if (wxrBean.data.HasEmail == 0) {
                                toBindEmail(wxrBean.data.memberId);
                            } else {
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                            }
                            finish();
                        }
                    }
                }, new RequestDataTool.FailRequestData() {


                    @Override
                    public void failUrl(String url) {
                        // Shared by every failed request: dismiss the dialog, then toast the
                        // localized network error.
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(ABLELoginActivity.this, AppConstants.appStrMap.get("NetworkError"));
                    }
                });
    }
    /*************************************************************************** 微信结束 *********************************************************************************************/
    // 微信登录相关 end

    /**
     * 登录逻辑
     */
    private void toLogin() {
        String sEmail = loginEditEmail.getText().toString().trim();
        String format = "[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+";
        if (!sEmail.matches(format)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("pleaseEnterYourVaildEmail"));
            return;
        }
        // A stored id selects it as push id with isusegoogle true; an empty one falls back to the
        // device id with false.
        String rId = getSharedPreferences("equipmenId_fileName", MODE_PRIVATE)
                .getString("equipmenId", "");

        String pushregisterid;
        boolean isusegoogle;
        if (TextUtils.isEmpty(rId)) {
            pushregisterid = ABLEDeviceIdUtil.getDeviceId(this);
            isusegoogle = false;
        } else {
            pushregisterid = rId;
            isusegoogle = true;
        }

        // Trimmed like the email, so leading and trailing spaces never reach the server.
        final String sPassword = loginEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(sEmail)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("pleaseInputYourEmail"));
        } else if (TextUtils.isEmpty(sPassword)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseEnterYourPassword"));
        } else {
            DiaLogUtils.showProgress(this, true);
            Map<String, String> map = new HashMap<>();
            map.put("SiteId", "45");
            map.put("key", "");
            map.put("langflag", ABLEStaticUtils.getLanguage(this));
            map.put("devicetype", "0");
            map.put("Email", sEmail);
            map.put("phone", "");
            map.put("password", sPassword);
            map.put("pushregisterid", "" + pushregisterid);
            map.put("isusegoogle", "" + isusegoogle);
            // 日志里不输出密码
            Map<String, String> logMap = new HashMap<>(map);
            logMap.remove("password");
            ABLELogUtils.i("log", "登录map" + logMap.toString());
            RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shopservice.example/shop/api/account/login", map,
                    new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String response) {
                            DiaLogUtils.dismissProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt yields 0 for a missing status, which falls to the default
                                // branch.
                                int status = jsonObject.optInt("status");
                                String msg = jsonObject.optString("msg");
                                JSONObject json2 = jsonObject.optJSONObject("data");
                                String memberId = "";
                                if (json2 != null) {
                                    memberId = json2.optString("memberId");
                                }
                                switch (status) {
                                    case 100:
                                        ABLEToastUtils.showToast(ABLELoginActivity.this,
                                                AppConstants.appStrMap.get("LoginSuccessful"));
                                        // Saves the email and password so the next onCreate
                                        // prefills both fields.
                                        saveLoginUserSharePreferences("" + memberId, sEmail, "", sPassword);
                                        EventBus.getDefault().post(new LoginEvent(ABLEStaticUtils.getMemberId(ABLELoginActivity.this)));
                                        finish();
                                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                                        break;
                                    case 110107:
                                        // This status opens the activation dialog with the
                                        // server's message instead of a toast.
                                        showActivationEmailDialog(msg);
                                        break;
                                    default:
                                        // Any other status clears only the password field and
                                        // shows the server message.
                                        loginEditPassword.setText("");
                                        ABLEToastUtils.showToast(ABLELoginActivity.this, msg);
                                        break;
                                }
                            } catch (Exception e) {
                                // Parse errors are swallowed; the dialog was already dismissed
                                // above.
                                e.printStackTrace();
                            }
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String url) {
                            DiaLogUtils.dismissProgress();
                            ABLEToastUtils.showToast(ABLELoginActivity.this,
                                    AppConstants.appStrMap.get("NetworkError"));
                        }
                    });
        }
    }

    /**
     * 显示要激活邮箱的提示框
     *
     * @param msg 提示的内容
     */
    private void showActivationEmailDialog(String msg) {
        // Cancel just closes the dialog; confirm resends the activation mail through
        // toRigerstEmail.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(AppConstants.appStrMap.get("ActivateMailbox"));
        builder.setMessage(msg);
        builder.setNegativeButton(AppConstants.appStrMap.get("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toRigerstEmail();
            }
        });
        builder.create().show();
    }

    private void toRigerstEmail() {
        // Reads the field again, so an edit made after the login attempt changes the address used.
        String sEmail = loginEditEmail.getText().toString().trim();
        if (TextUtils.isEmpty(sEmail)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("pleaseInputYourEmail"));
        } else {
            DiaLogUtils.showProgress(this, true);
            Map<String, String> map = new HashMap<>();
            map.put("SiteId", "45");
            map.put("key", "");
            map.put("email", sEmail);
            map.put("langflag", ABLEStaticUtils.getLanguage(this));
            RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shopservice.example/shop/api/account/ReSendActiveEmail",
                    map, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String response) {
                            DiaLogUtils.dismissProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("status");
                                String msg = jsonObject.optString("msg");
                                // Both branches show the server message; the status only separates
                                // them in form.
                                if (status == 100) {
                                    ABLEToastUtils.showToast(ABLELoginActivity.this, msg);
                                } else {
                                    ABLEToastUtils.showToast(ABLELoginActivity.this, msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String url) {
                            DiaLogUtils.dismissProgress();
                            ABLEToastUtils.showToast(ABLELoginActivity.this,
                                    AppConstants.appStrMap.get("NetworkError"));
                        }
                    });
        }
    }

    /**
     * 去注册界面
     */
    public abstract void toRegister();

    /**
     * 去找回密码界面
     */
    public abstract void toFindPassword();

    /**
     * 去绑定邮箱的界面
     *
     * @param memberid 会员id
     */
    public abstract void toBindEmail(String memberid);

    /**
     * Four separate edits, each applied on its own; apply updates memory at once and writes to
     * disk in the background.
     */
    private void saveLoginUserSharePreferences(String memberId, String memebrEmail, String memebrPhone,
                                               String memeberPassword) {
        // The static member id is cleared before the new id is written.
        ABLEStaticUtils.memberId = "";
        share.edit().putString("save_login_member_id", memberId).apply();
        share.edit().putString("save_login_member_email", memebrEmail).apply();
        share.edit().putString("save_login_member_phone", memebrPhone).apply();
        share.edit().putString("save_login_member_password", memeberPassword).apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the closing transition uses the same slide as the back button.
        overridePendingTransition(com.ralnoto.base.R.anim.left_to_right, com.ralnoto.base.R.anim.right_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Shuts down the shared request tool when the screen goes away.
        RequestDataTool.getInstance(this).exitVolley();
    }

    @Subscribe
    public void onEvent(RigesterSuccessEvent useEvent) {
        // Fills the email field with the address from a successful registration; with the default
        // thread mode it runs on the poster's thread.
        loginEditEmail.setText(useEvent.getUserEmail());
    }

    /**
     * Localized texts come from AppConstants.appStrMap; the title and login button share the logIn
     * entry.
     */
    private void setLang() {
        loginEditEmail.setHint(AppConstants.appStrMap.get("mailbox"));
        loginEditPassword.setHint(AppConstants.appStrMap.get("password"));

        headTitle.setText(AppConstants.appStrMap.get("logIn"));
        loginLayoutHeadBtnRightRegister.setText(AppConstants.appStrMap.get("registered"));
        loginBtnFindPassword.setText(AppConstants.appStrMap.get("forgetPassword"));
        loginButtonLogin.setText(AppConstants.appStrMap.get("logIn"));

        registerThree.setText(AppConstants.appStrMap.get("ThirdPartyAccountQuickLogin"));
        weixinLogin.setText(AppConstants.appStrMap.get("WeChatLogin"));
    }
}
