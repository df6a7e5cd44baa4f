/*
 * Stores the raw registration JSON and per-member flags that record whether an email or phone has
 * been bound. Every flag method first resolves the member id through getRegisterData, so the flags
 * are keyed per member and follow the stored registration.
 */
package com.elreto.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.model.login.RegisterBean;

public class RegisterUtlis {
    private static   final String SAVE_REGISTER_MEMBER_MSG_SHAREDPREFERENCES = "save_register_member_msg_sharedpreferences";
    private static   final String SAVE_REGISTER_DATA = "save_register_data";
    private static   final String HAS_BIND_EMAIL = "has_bind_email";
    private static   final String HAS_BIND_PHONE = "has_bind_phone";
    public static SharedPreferences share;

    public static  boolean getHasBindEmail(Context context){
       // The key is the constant followed by the member id, e.g. member 57 reads
       // "has_bind_email57"; with no valid registration the id is "0", so all such cases share one
       // flag.
       return getShare(context).getBoolean(HAS_BIND_EMAIL+getRegisterData(context).data.memberId,false);
    }

    public static  void saveHasBindEmail(Context context){
        getShare(context).edit().putBoolean(HAS_BIND_EMAIL+getRegisterData(context).data.memberId,true).apply();
    }

    public static  boolean getHasBindPhone(Context context){
        return getShare(context).getBoolean(HAS_BIND_PHONE+getRegisterData(context).data.memberId,false);
    }

    public static  void saveHasBindPhone(Context context){
        getShare(context).edit().putBoolean(HAS_BIND_PHONE+getRegisterData(context).data.memberId,true).apply();
    }


    /**
     * Never returns null: a missing or unparsable record, or one whose memberId is empty or "0",
     * gives a new bean with memberId "0".
     */
    public static  RegisterBean getRegisterData(Context context){
        try {
            RegisterBean registerBean=new Gson().fromJson(getShare(context).getString(SAVE_REGISTER_DATA,""),RegisterBean.class);
            if (registerBean!=null&&registerBean.data!=null&&!TextUtils.isEmpty(registerBean.data.memberId)&& !TextUtils.equals(registerBean.data.memberId,"0")){
                return registerBean;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        RegisterBean registerBean=new RegisterBean();
        registerBean.data=registerBean.new RegisterData();
        registerBean.data.memberId="0";
        return registerBean;
    }

    /**
     * The string is stored as given and parsed only on read, so invalid JSON shows up as the "0"
     * fallback.
     */
    public static  void saveRegister(Context context,String data){
        getShare(context).edit().putString(SAVE_REGISTER_DATA,data).apply();
    }

    public static  SharedPreferences getShare(Context context){
        if(share == null){
            share = context.getSharedPreferences(SAVE_REGISTER_MEMBER_MSG_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        }
        return share;
    }

}
