package com.elreto.base.util;

import android.content.Context;

import com.elreto.base.model.MeModuleV5;
import com.google.gson.Gson;

/**
 * Describe：个人中心（我的）页面的模块列表
 * The modules are kept in memory and their json in SharedPreferences, so a later start reads
 * them back without asking the server.
 */
public class MeFragmentModuleUtils {

    private static final String ME_MODULE_SHAREDPREFERENCES = "me_module_sharedpreferences";
    private static final String ME_MODULE_DATA = "me_module_data";

    private static MeModuleV5 meModuleV5;

    public static void setMeModule(Context context, MeModuleV5 meModuleV5, String json) {
        MeFragmentModuleUtils.meModuleV5 = meModuleV5;
        context.getSharedPreferences(ME_MODULE_SHAREDPREFERENCES, Context.MODE_PRIVATE).edit().putString(ME_MODULE_DATA, json).apply();
    }

    /**
     * A copy of the modules as they were stored (callers change their lists); null when nothing
     * has been stored yet.
     */
    public static MeModuleV5 getMeModule(Context context) {
        if (meModuleV5 == null) {
            String json = context.getSharedPreferences(ME_MODULE_SHAREDPREFERENCES, Context.MODE_PRIVATE).getString(ME_MODULE_DATA, "");
            try {
                meModuleV5 = new Gson().fromJson(json, MeModuleV5.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return meModuleV5 == null ? null : new Gson().fromJson(new Gson().toJson(meModuleV5), MeModuleV5.class);
    }
}
