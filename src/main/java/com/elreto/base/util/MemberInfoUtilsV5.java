/*
 * Keeps the signed-in member's state in two private preference files and in static caches. One
 * file holds the raw member-info JSON; the other holds the login id, account, password and contact
 * fields. onGetInfo fetches and parses member info, and on success passes it to setAppInfo and
 * saveLoginUserSharePreferences. getAppInfo and getMemberLoginName read the cached bean first and
 * fall back to disk. The memberId cache must match the stored id, so exit and saveLoginMemberMsg
 * clear it whenever they change that id.
 */
package com.elreto.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class MemberInfoUtilsV5 {

    private static  final String MEMBER_INFO_SHAREDPREFERENCES = "member_info_sharedpreferences";
    private static  final String MEMBER_INFO_DATA = "member_info_data";
    public static  SharedPreferences share;

    private static  final String SAVE_LOGIN_MEMBER_MSG_SHAREDPREFERENCES = "save_login_member_msg_sharedpreferences";
    private static  final String SAVE_LOGIN_MEMBER_ID = "save_login_member_id";
    private static final String SAVE_LOGIN_MEMBER_ACCOUNT = "save_login_member_account";
    private static final String SAVE_LOGIN_MEMBER_PASSWORD = "save_login_member_password";
    private static final String SAVE_LOGIN_MEMBER_EMAIL = "save_login_member_email";
    private static final String SAVE_LOGIN_MEMBER_PHONE = "save_login_member_phone";
    private static final String SAVE_LOGIN_MEMBER_LOGIN_NAME = "SAVE_LOGIN_MEMBER_LOGIN_NAME";

    /**
     * In-memory copy of the parsed member info, set by setAppInfo or lazily by getAppInfo; nothing
     * in this class resets it, so it outlives exit.
     */
    private static MemberInfoBeanV6 memberInfoBeanV6;
    /**
     * Cache for getMemberId; an empty value means it is reloaded from preferences on the next
     * read.
     */
    private static String memberId = "";

    /**
     * Updates the cache and the stored JSON together, so a later process start rebuilds the same
     * bean from disk; the bean is taken as given and respone is not parsed here.
     */
    public static  void setAppInfo(Context context, String respone, MemberInfoBeanV6 memberInfoBeanV6){
        MemberInfoUtilsV5.memberInfoBeanV6 = memberInfoBeanV6;
        context.getSharedPreferences(MEMBER_INFO_SHAREDPREFERENCES,Context.MODE_PRIVATE).edit().putString(MEMBER_INFO_DATA,respone).apply();
    }

    public static MemberInfoBeanV6 getAppInfo(Context context){
        // Only a null cache triggers a disk read, and a failed parse leaves it null, so the next
        // call tries again.
        if(memberInfoBeanV6 ==null){
            String json = context.getSharedPreferences(MEMBER_INFO_SHAREDPREFERENCES, Context.MODE_PRIVATE).getString(MEMBER_INFO_DATA, "");
            try {
                memberInfoBeanV6 = new Gson().fromJson(json,MemberInfoBeanV6.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return memberInfoBeanV6;
    }

    public static  void setMemberId(Context context, String account){
        getShare(context).edit().putString(SAVE_LOGIN_MEMBER_ID, account).apply();
    }

    public static  String getMemberIdForMap(Context context){
        // Reads preferences on every call and bypasses the memberId cache; both a missing key and
        // the empty string written by exit give "0".
        String  id = getShare(context).getString(SAVE_LOGIN_MEMBER_ID, "0");
        if(!TextUtils.isEmpty(id)){
            return id;
        }
        return "0";
    }
    public static  String getMemberId(Context context){
        // Loads once and then serves the cache; because an empty stored id keeps the cache empty,
        // a signed-out state is re-read on each call.
        if(memberId == null || "".equals(memberId)){
            memberId = getShare(context).getString(SAVE_LOGIN_MEMBER_ID, "");
        }
        return memberId;
    }

    public static  void  exit(Context context){
        // Signing out only blanks the stored id and its cache; account, password, contact fields
        // and the cached member info remain.
        getShare(context).edit().putString(SAVE_LOGIN_MEMBER_ID,"").apply();
        memberId="";
    }

    public static  String getMemberLoginName(Context context){
        // Returns the first non-empty of loginName, email and phone, e.g. an empty loginName and
        // email with a set phone returns the phone; with no info, or all three empty, it returns
        // the account saved by saveLoginMemberMsg.
        if (getAppInfo(context)!=null&&getAppInfo(context).data!=null){
            if (!TextUtils.isEmpty(getAppInfo(context).data.loginName)){
                return getAppInfo(context).data.loginName;
            }else  if (!TextUtils.isEmpty(getAppInfo(context).data.email)){
                return getAppInfo(context).data.email;
            }else if (!TextUtils.isEmpty(getAppInfo(context).data.phone)){
                return getAppInfo(context).data.phone;
            }
        }
        return getShare(context).getString(SAVE_LOGIN_MEMBER_ACCOUNT, "");
    }

    public static  String getMemebrEmail(Context context){
        return getShare(context).getString(SAVE_LOGIN_MEMBER_EMAIL, "");
    }

    public static  String getMemebrPassword(Context context){
        return getShare(context).getString(SAVE_LOGIN_MEMBER_PASSWORD, "");
    }


    /**
     * Receives true only when the response parsed with code 0 and non-null data, and false
     * otherwise.
     */
    public interface OnGetMemberinfoSuccessListener{
        void  onGetInfoData(boolean isSuccess);
    }
    /**
     * 获取会员信息
     */
    public static void onGetInfo(final Activity activity, final OnGetMemberinfoSuccessListener listener) {

        Map<String, String> stringStringMap = CommonParams.buildParamsWithVersion(activity);

        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/Member/GetInfoV6", stringStringMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String s) {
                Log.v("MemberInfoBeanV6","MemberInfoBeanV6 :" + s);
                MemberInfoBeanV6 memberInfoBeanV6 = null;
                // A malformed body is only logged; the bean stays null and the request counts as
                // failed below.
                try {
                    memberInfoBeanV6 = new GsonUtils().getGson().fromJson(s,MemberInfoBeanV6.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isSuccess=false;

                // Data is persisted before the listener runs, so a listener that reads getAppInfo
                // on true already sees the new values.
                if(memberInfoBeanV6 !=null && memberInfoBeanV6.code==0 && memberInfoBeanV6.data !=null){
                    isSuccess=true;
                    setAppInfo(activity,s,memberInfoBeanV6);
                    saveLoginUserSharePreferences(activity,memberInfoBeanV6);
                }
                if (listener!=null){
                    listener.onGetInfoData(isSuccess);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String result) {
                Log.v("MemberInfoBeanV6","failUrl MemberInfoBeanV6 :" + result);
                if (listener!=null){
                    listener.onGetInfoData(false);
                }
            }
        });
    }


    /**
     * Expects data to be non-null, as onGetInfo ensures. Each field is written even when empty, as
     * "", so contact values from an earlier member do not carry over.
     */
    public static void saveLoginUserSharePreferences(Context context, MemberInfoBeanV6 memberInfoBeanV6){
        if(!TextUtils.isEmpty(memberInfoBeanV6.data.email)){
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_EMAIL, memberInfoBeanV6.data.email).apply();
        }else {
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_EMAIL, "").apply();
        }

        if(!TextUtils.isEmpty(memberInfoBeanV6.data.phone)){
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_PHONE, memberInfoBeanV6.data.phone).apply();
        }else {
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_PHONE, "").apply();
        }
        if(!TextUtils.isEmpty(memberInfoBeanV6.data.loginName)){
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_LOGIN_NAME, memberInfoBeanV6.data.loginName).apply();
        }else {
            getShare(context).edit().putString(SAVE_LOGIN_MEMBER_LOGIN_NAME, "").apply();
        }

    }
    /**
     * 保存用户登录、注册的信息（id和账号密码的保存）
     * @param context
     * @param id
     * @param account
     * @param password
     */
    public static void saveLoginMemberMsg(Context context, String id, String account, String password) {
        // Clearing the cache makes the next getMemberId read the id written below.
        memberId = "";
       // The id is always written, even when empty, while account and password are replaced only
       // when non-empty; a call with a blank password keeps the earlier one.
       getShare(context).edit().putString(SAVE_LOGIN_MEMBER_ID, id).apply();
        if(!TextUtils.isEmpty(account)){
            Log.v("accountIO","account = " + account);
           getShare(context).edit().putString(SAVE_LOGIN_MEMBER_ACCOUNT, account).apply();
        }
        if(!TextUtils.isEmpty(password)){
           getShare(context).edit().putString(SAVE_LOGIN_MEMBER_PASSWORD, password).apply();
        }
    }

    /**
     * 获取账号密码的sharePreferences实例对象
     */
    public static SharedPreferences getShare(Context context) {
        // Created once from the first caller's context and then shared by every method here; the
        // field is public, so other code reaches the same instance.
        if(share == null){
            share = context.getSharedPreferences(SAVE_LOGIN_MEMBER_MSG_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        }
        return share;
    }
}
