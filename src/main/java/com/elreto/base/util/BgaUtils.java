/*
 * Builds a pull-to-refresh header holder for the given activity, with its pull, release,
 * refreshing and load-more texts looked up by flag through LanguageDaoUtils.
 */
package com.elreto.base.util;

import android.app.Activity;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class BgaUtils {
    public static BGANormalRefreshViewHolder getViewHolder(Activity activity){
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(activity, true);
        viewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(activity, "PullDownToRefresh"));
        viewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(activity, "RefreshRelease"));
        viewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(activity, "Refreshing"));
        viewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(activity, "loading"));
        return viewHolder;
    }
}
