/*
 * Runs each verification step as a RequestManager POST. It shows a progress dialog, posts the
 * parameters to that step's endpoint and handles the reply in a listener. Code-sending replies are
 * parsed with Gson into SendPhoneBean and succeed on code "0" with data present; verify and bind
 * replies are read with JSONObject and succeed on integer code 0. Every network failure closes the
 * dialog and shows a toast whose text LanguageDaoUtils looks up by the "NetworkError" flag. Login
 * replies go to PhoneLoginCallback or EmailLoginCallback, which keep the parsed bean in
 * registerBean for the member-info step that follows.
 */
package com.elreto.ui.member.verification;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.event.CloseEvent;
import com.elreto.base.event.EmailBoundEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.SendPhoneBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.google.gson.Gson;

public class MemberVerifyModelImpl implements MemberVerifyModel {

    /**
     * Written by the login callbacks on each login reply and read by the member-info callbacks
     * that finish the login. If a second login reply is parsed before the first login's member
     * info returns, the first finish step reports the second bean.
     */
    RegisterBean registerBean;

    @Override
    public void sendPhoneCode(final Activity activity, Map<String, String> params, final MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/SendPhoneVCodeV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        // The dialog is dismissed before parsing, so every reply path closes it,
                        // including a parse failure.
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "發送手機驗證碼,返回 :" + returnV);
                        SendPhoneBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(returnV, SendPhoneBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bean != null) {
                            // The code is compared as a string: "0" passes, while a missing code
                            // (null) or "00" fails and leads to the message dialog.
                            if (bean.data != null && TextUtils.equals(bean.code, "0")) {
                                if (callback != null) {
                                    callback.onPhoneCodeSent(bean.data);
                                }
                            } else {
                                DiaLogUtils.showInfo(activity, bean.message);
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void verifyEmailCode(final Activity activity, Map<String, String> params, final MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/VerifyEmailVCodeV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "驗證電郵驗證碼,返回 :" + returnV);
                        try {
                            JSONObject o = new JSONObject(returnV);
                            int code = o.getInt("code");
                            String message = o.getString("message");
                            if (code == 0) {
                                if (callback != null) {
                                    callback.onVerifySuccess(message);
                                }
                            } else {
                                DiaLogUtils.showInfo(activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void emailLogin(Activity activity, Map<String, String> params, MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/EmailLoginV5", params, new EmailLoginCallback(this,activity,callback)
                    , new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    }
                });
    }

    @Override
    public void bindPhone(Activity activity, Map<String, String> params, MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Member/BindPhoneV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "綁定手機,返回 :" + returnV);
                        try {
                            JSONObject o = new JSONObject(returnV);
                            int code = o.getInt("code");
                            String message = o.getString("message");
                            if (code == 0) {
                                ABLEToastUtils.showToast(activity,message);
                                RegisterUtlis.saveHasBindPhone(activity);
                                EventBus.getDefault().post(new CloseEvent());
                                activity.finish();
                            } else {
                                DiaLogUtils.showInfo(activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void bindEmail(Activity activity, Map<String, String> params, MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Member/BindEmailV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "綁定郵箱,返回 :" + returnV);
                        try {
                            JSONObject o = new JSONObject(returnV);
                            int code = o.getInt("code");
                            String message = o.getString("message");
                            if (code == 0) {
                                ABLEToastUtils.showToast(activity,message);
                                RegisterUtlis.saveHasBindEmail(activity);
                                EventBus.getDefault().post(new EmailBoundEvent());
                                activity.finish();
                            } else {
                                DiaLogUtils.showInfo(activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void verifyPhoneCode(final Activity activity, Map<String, String> params, final MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/VerifyPhoneVCodeV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "驗證短信驗證碼,返回 :" + returnV);
                        try {
                            JSONObject o = new JSONObject(returnV);
                            int code = o.getInt("code");
                            String message = o.getString("message");
                            if (code == 0) {
                                if (callback != null) {
                                    callback.onVerifySuccess(message);
                                }

                            } else {
                                DiaLogUtils.showInfo(activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void sendEmailCode(Activity activity, Map<String, String> params, final MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/SendEmailVCodeV5", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String returnV) {
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("SendPhoneModelImpl", "發送郵箱驗證碼,返回 :" + returnV);

                        SendPhoneBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(returnV, SendPhoneBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bean != null) {
                            if (bean.data != null && TextUtils.equals(bean.code, "0")) {
                                if (callback != null) {
                                    callback.onPhoneCodeSent(bean.data);
                                }
                            } else {
                                DiaLogUtils.showInfo(activity, bean.message);
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    @Override
    public void getCountryCode(Activity activity, final MemberVerifyCallback callback) {
        AllRequestUtils allRequestUtils = new AllRequestUtils();
        allRequestUtils.onGetCountryCode(activity, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccess, Object o) {
                if(callback != null)
                    callback.onCountryCode((String)o);
            }

            @Override
            public void failListener() {
            }
        });
    }

    @Override
    public void phoneLogin(Activity activity, Map<String, String> params, MemberVerifyCallback callback) {
        DiaLogUtils.showProgress(activity,false);
        RequestManager.getInstance(activity)
                .post("https://api.member-portal.example/portal/api/Account/PhoneLoginV5", params, new PhoneLoginCallback(this,activity,callback)
                , new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String nnn) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }
}
