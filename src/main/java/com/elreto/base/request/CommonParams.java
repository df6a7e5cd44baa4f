/*
 * Builds fresh mutable maps of request parameters: a fixed site id and key, the member id, and the
 * language and currency read through AppAreaUtils. The second builder adds app version, platform
 * and OS release to the same set.
 */
package com.elreto.base.request;

import android.content.Context;
import android.os.Build;

import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    //Common request params: site, key, member, language and currency
    public static Map<String,String> buildParams(Context context) {
        AppAreaUtils utils = new AppAreaUtils();
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "461");
        map.put("key", "");
        // The member id is read at build time, so a map built earlier keeps whatever id was
        // current then.
        map.put("memberId", MemberInfoUtilsV5.getMemberIdForMap(context));
        map.put("langflag", utils.getLanguage(context));
        map.put("currencyflag", utils.getCurrency(context));
        return map;
    }

    //Common request params plus app version, platform and system version
    public static Map<String, String> buildParamsWithVersion(Context context) {
        AppAreaUtils utils = new AppAreaUtils();
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a null version name into the text "null" rather than a null
        // map value.
        map.put("appVersion", "" + VersionUtil.getVersionName(context));
        map.put("platform", "1");
        map.put("sysVersion", "" +  Build.VERSION.RELEASE);
        map.put("siteId", "461");
        map.put("key", "");
        map.put("memberId", MemberInfoUtilsV5.getMemberIdForMap(context));
        map.put("langflag", utils.getLanguage(context));
        map.put("currencyflag", utils.getCurrency(context));
        return map;
    }
}
