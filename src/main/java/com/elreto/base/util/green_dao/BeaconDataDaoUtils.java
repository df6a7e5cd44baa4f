/*
 * Stores beacon records from a server response in the greenDAO BeaconData table and reads them
 * back by udid/major/minor, all at once, or only those flagged for notification. Every method
 * fetches the DAO afresh through the application's DAO session, so this class holds no state.
 * Query methods return the DAO's list when it has rows and a new empty ArrayList otherwise, so
 * callers get an empty list rather than null when nothing matches.
 */
package com.elreto.base.util.green_dao;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.BeaconBean;
import com.elreto.greendao.BeaconDataDao;
import com.elreto.greendao.entity.BeaconData;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 获取到数据信息
 */
public class BeaconDataDaoUtils {

    /**
     * Casts the application context, so the app's Application class must be ABLEBaseApplication or
     * a ClassCastException is thrown.
     */
    private static BeaconDataDao getBeaconDataDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getBeaconDataDao();
    }

    public static void addBeaconData(Context context, BeaconBean beaconBean) {
        // The whole response is skipped unless code is 0, the list is non-empty and its first
        // beacon has a non-empty udid; only the first element's udid is checked, so later beacons
        // with empty udids are still stored.
        if (beaconBean != null && beaconBean.code == 0 && beaconBean.data != null && beaconBean.data.beaconList != null && beaconBean.data.beaconList.size() >= 1 && !TextUtils.isEmpty(beaconBean.data.beaconList.get(0).udid)) {
            for (int i = 0; i < beaconBean.data.beaconList.size(); i++) {
                BeaconBean.Beacon beacon = beaconBean.data.beaconList.get(i);
                // Each beacon becomes a new row with a null first argument, false in the seventh
                // position and the current time; nothing checks for an existing row, so passing
                // the same response twice stores every beacon twice.
                BeaconData beaconData = new BeaconData(null, beacon.udid, beacon.major,
                        beacon.minor, beacon.accuracy, beacon.notification, false, beacon.type, beacon.url, beacon.classId,
                        beacon.eshopProductId, beacon.imgPath, new Date());
                getBeaconDataDao(context).insert(beaconData);
            }
        }
    }

    //修改值
    public static void updateBeaconData(Context context, BeaconData beaconData) {
        BeaconDataDao beaconDataDao = getBeaconDataDao(context);
        beaconDataDao.update(beaconData);
    }

    //根据关键字 查询
    public static List<BeaconData> querySqlByKeyword(Context context, String udid, String major, String minor) {
        BeaconDataDao mBeaconDataDao = getBeaconDataDao(context);
        QueryBuilder<BeaconData> mQueryBuilder = mBeaconDataDao.queryBuilder();
        // The three conditions are ANDed, so a row matches only when udid, major and minor are all
        // equal.
        mQueryBuilder.where(BeaconDataDao.Properties.Udid.eq(udid), BeaconDataDao.Properties.Major.eq(major), BeaconDataDao.Properties.Minor.eq(minor));
        List<BeaconData> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //根据 beacon 查询
    public static List<BeaconData> querySqlByBeacon(Context context, BeaconBean.Beacon beacon) {
        BeaconDataDao mBeaconDataDao = getBeaconDataDao(context);
        QueryBuilder<BeaconData> mQueryBuilder = mBeaconDataDao.queryBuilder();
        mQueryBuilder.where(BeaconDataDao.Properties.Udid.eq(beacon.udid), BeaconDataDao.Properties.Major.eq(beacon.major), BeaconDataDao.Properties.Minor.eq(beacon.minor));
        List<BeaconData> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //查询所有
    public static List<BeaconData> querySqlAll(Context context) {
        BeaconDataDao mBeaconDataDao = getBeaconDataDao(context);
        QueryBuilder<BeaconData> mQueryBuilder = mBeaconDataDao.queryBuilder();
        // Newest seen date first.
        mQueryBuilder.orderDesc(BeaconDataDao.Properties.SeeDate);
        List<BeaconData> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //查询所有isNotification = true
    public static List<BeaconData> querySqlSee(Context context) {
        BeaconDataDao mBeaconDataDao = getBeaconDataDao(context);
        QueryBuilder<BeaconData> mQueryBuilder = mBeaconDataDao.queryBuilder();
        // Keeps only rows whose IsNotification column is true, then sorts them newest SeeDate
        // first like querySqlAll.
        mQueryBuilder.where(BeaconDataDao.Properties.IsNotification.eq(true));
        mQueryBuilder.orderDesc(BeaconDataDao.Properties.SeeDate);
        List<BeaconData> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //删除所有
    public static void delectAll(Context context) {
        getBeaconDataDao(context).deleteAll();
    }
}
