package com.elreto.base.util;

import android.app.Activity;

import cn.bingoogolapple.refreshlayout.a_2;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class BgaUtils {
    /**
     * Builds a refresh header whose pull, release, refreshing and loading texts come from the
     * language table by flag.
     */
    public static a_2 getViewHolder(Activity activity){
        a_2 viewHolder = new a_2(activity, true);
        viewHolder.b(LanguageDaoUtils.getStrByFlag(activity, "PullDownToRefresh"));
        viewHolder.d(LanguageDaoUtils.getStrByFlag(activity, "RefreshRelease"));
        viewHolder.c(LanguageDaoUtils.getStrByFlag(activity, "Refreshing"));
        viewHolder.a(LanguageDaoUtils.getStrByFlag(activity, "loading"));
        return viewHolder;
    }
}
