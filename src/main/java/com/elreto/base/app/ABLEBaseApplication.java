/*
 * Application subclass that, on startup, stores itself in a static field, may start JPush, opens
 * the greenDAO database and registers lifecycle callbacks that track the foreground activity.
 * onCreate runs these steps in that order, so the database fields and getDaoSession are filled
 * only after it has run. The static instance and current activity are shared across the process.
 */
package com.elreto.base.app;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.elreto.base.util.BaseCacheUtil;
import com.elreto.greendao.DaoMaster;
import com.elreto.greendao.DaoSession;

public class ABLEBaseApplication extends MultiDexApplication {
    public static ABLEBaseApplication instance;//应用上下文
    private static Activity currentActivity;//当前Activity
    //数据库
    public DaoSession daoSession;
    public DaoMaster daoMaster;

    public DaoMaster.DevOpenHelper dbHelper;
    public SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * 获取当前Activity（强引用）
     **/
    public static Activity getCurrentActivity() {
        // Returns null both before any activity has started and when the last recorded one is
        // finishing, so callers must check for null before using the result.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return null;
        }
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        String bytagcode = "461";

        // The tag is fixed at "461", which is in this list, so push starts only when the cached
        // privacy_data value is non-empty.
        if ((TextUtils.equals("534", bytagcode) || TextUtils.equals("571", bytagcode)
                || TextUtils.equals("580", bytagcode) || TextUtils.equals("630", bytagcode)
                || TextUtils.equals("631", bytagcode) || TextUtils.equals("634", bytagcode)
                || TextUtils.equals("461", bytagcode) || TextUtils.equals("30", bytagcode)
                || TextUtils.equals("766", bytagcode))
                && !TextUtils.isEmpty(BaseCacheUtil.getString(this, "privacy_data"))) {//用户同意了隐私协议开启
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        }
        initDatabase();
        initActivityCallbacks();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 初始化Activity回调
     */
    private void initActivityCallbacks() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
            }

            @Override
            public void onActivityStarted(Activity paramActivity) {
                // Both start and resume overwrite the field, so it holds the activity that most
                // recently came forward. No callback ever clears it, and the getter's isFinishing
                // check is what filters out a finished one.
                currentActivity = paramActivity;
            }

            @Override
            public void onActivityResumed(Activity paramActivity) {
                currentActivity = paramActivity;
            }

            @Override
            public void onActivityPaused(Activity paramActivity) {
            }

            @Override
            public void onActivityStopped(Activity paramActivity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity paramActivity,
                                                    Bundle paramBundle) {
            }

            @Override
            public void onActivityDestroyed(Activity paramActivity) {

            }
        });
    }

    /**
     * 数据库初始化
     */
    private void initDatabase() {
        dbHelper = new DaoMaster.DevOpenHelper(this, "note", null);
        // Opens or creates the "note" database. The master and session below are built on this
        // single connection.
        database = dbHelper.getWritableDatabase();//包含读写权限

        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }
}
