/*
 * Backs a registration screen through a RegisterView. It loads the dialling country code, sends
 * phone or email verification codes, and submits the registration. Each code request posts the
 * versioned common parameters plus the register code type, parses a SendPhoneBean with Gson, and
 * forwards its data only when code is "0". register posts caller-built parameters and, when the
 * reply carries an accepted member id, stores the registration and login details and fetches
 * member info. It then broadcasts EventBus events and reports a success message chosen by
 * logintype.
 */
package com.elreto.ui.member.register.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.event.MemberInfoChangedEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.event.TextValueHolder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.SendPhoneBean;
import com.elreto.ui.member.profile2.VerifyCodeType;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class RegisterPresenter {
    
    /**
     * Package-private and not final. It may be null, and every view call below checks it first.
     */
    RegisterView view;
    
    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }
    
    /**
     * 获取国际区号
     */
    public void getCountryCode(Activity activity) {
        // The failure callback is empty, so a failed lookup shows nothing and the view never
        // receives a country code.
        new AllRequestUtils().onGetCountryCode(activity, new AllRequestUtils.RequestCallBack<String>() {
            @Override
            public void successListener(boolean resultBool, String countryCode) {
                if (view != null) {
                    view.onCountryCodeLoaded(countryCode);
                }
            }
            
            @Override
            public void failListener() {
            }
        });
    }
    
    /**
     * 发送手机验证码
     */
    public void sendPhoneCode(Activity activity, String areaCode, String mobile) {
        DiaLogUtils.showProgress(activity, false);
        
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Empty-string prefixes turn a null areaCode or mobile into the text "null" rather than a
        // null map value.
        params.put("area", "" + areaCode);
        params.put("phone", "" + mobile);
        params.put("VCodeType", new VerifyCodeType().registerType); // 注册验证码类型
        String url = "https://api.shop.example/shop/api/Account/SendPhoneVCodeV5";
        RequestManager.getInstance(activity).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                // Dismissed first, so the dialog closes for every reply, including one that fails
                // to parse.
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("tag_RegisterPresenterV2", "發送手機驗證碼,返回 :" + result);
                
                SendPhoneBean bean = null;
                try {
                    bean = new Gson().fromJson(result, SendPhoneBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // A null bean from unparsable JSON ends silently: the dialog is already closed and
                // no message is shown.
                if (bean != null) {
                    // Both a non-null data and code "0" are required. For example, code "0" with
                    // no data, or code "1" with data, both show bean.message as an info dialog
                    // instead.
                    if (bean.data != null && TextUtils.equals(bean.code, "0")) {
                        if (view != null) {
                            view.onPhoneCodeSent(bean.data);
                        }
                    } else {
                        DiaLogUtils.showInfo(activity, bean.message);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String msg) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
    
    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(Activity activity, String email) {
        // Mirrors sendPhoneCode, differing only in the email field, the endpoint and the view
        // callback.
        DiaLogUtils.showProgress(activity, false);
        
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("email", "" + email);
        params.put("VCodeType", new VerifyCodeType().registerType); // 注册验证码类型
        String url = "https://api.shop.example/shop/api/Account/SendEmailVCodeV5";
        RequestManager.getInstance(activity).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("tag_RegisterPresenterV2", "發送Email驗證碼,返回 :" + result);
                
                SendPhoneBean bean = null;
                try {
                    bean = new Gson().fromJson(result, SendPhoneBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if (bean != null) {
                    if (bean.data != null && TextUtils.equals(bean.code, "0")) {
                        if (view != null) {
                            view.onEmailCodeSent(bean.data);
                        }
                    } else {
                        DiaLogUtils.showInfo(activity, bean.message);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String msg) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
    
    /**
     * 注册/登录
     */
    public void register(Activity activity, Map<String, String> params, String username, String password, int logintype) {
        // This dialog stays open until the member-info fetch completes. It is dismissed when
        // the reply fails to parse; a rejection's error takes its place.
        DiaLogUtils.showProgress(activity, false);
        // params come entirely from the caller; no common parameters are added here. username and
        // password are not sent by this method but used after acceptance for the posted event and
        // the saved login.
        String url = "https://api.shop.example/shop/api/Account/RegistV6";
        RequestManager.getInstance(activity).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                RegisterBean bean = null;
                try {
                    bean = new Gson().fromJson(result, RegisterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if (bean != null) {
                    // A member id counts as accepted only when present and not "0". A reply with
                    // memberId "0" or empty is handled like a rejection and shows bean.message.
                    if (bean.data != null && !TextUtils.isEmpty(bean.data.memberId) && !TextUtils.equals(bean.data.memberId, "0")) {
                        EventBus.getDefault().post(new TextValueHolder(username));
                        
                        // 保存注册信息
                        RegisterUtlis.saveRegister(activity, result);
                        
                        // 保存登录数据
                        MemberInfoUtilsV5.saveLoginMemberMsg(activity, bean.data.memberId, username, password);
                        
                        // 获取会员信息
                        MemberInfoUtilsV5.onGetInfo(activity, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                            // The callback's boolean is not read: the dialog is dismissed and the
                            // events and success message follow whether or not the info fetch
                            // succeeded.
                            @Override
                            public void onGetInfoData(boolean b) {
                                DiaLogUtils.dismissProgress();
                                // The posted id is read back through MemberInfoUtilsV5 rather than
                                // taken from bean.data.memberId.
                                EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(activity)));
                                EventBus.getDefault().post(new MemberInfoChangedEvent());
                                
                                if (view != null) {
                                    String msg;
                                    // logintype 10 or 11 picks the LoginSuccessful text; any other
                                    // value, such as 1, picks registrationSuccess.
                                    if (logintype == 10 || logintype == 11) {
                                        // 登录
                                        msg = LanguageDaoUtils.getStrByFlag(activity, "LoginSuccessful");
                                    } else {
                                        // 注册
                                        msg = LanguageDaoUtils.getStrByFlag(activity, "registrationSuccess");
                                    }
                                    
                                    view.showRegisterSuccess(msg);
                                }
                            }
                        });
                    } else {
                        // On rejection the error takes the progress dialog's place.
                        DiaLogUtils.showError(activity, bean.message);
                    }
                } else {
                    // Unparsable JSON is reported with the same network error toast as a failed
                    // request.
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String msg) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
