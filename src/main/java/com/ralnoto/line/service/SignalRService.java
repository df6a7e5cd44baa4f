/*
 * Maps a numeric message kind to the Intent that opens the matching message screen, for the base
 * push service to use. Each branch builds its Intent from the running main screen if there is one;
 * otherwise it uses the service's own context and starts a fresh task.
 */
package com.ralnoto.line.service;

import android.content.Intent;

import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.member.news.CouponNewsActivity;
import com.ralnoto.line.ui.member.news.NewsListActivity;
import com.ralnoto.line.ui.member.news.TransactionNewsActivity;
import com.ralnoto.msg.service.ABLESignalRService;

public class SignalRService extends ABLESignalRService {

    @Override
    public Intent toNewsDataActivity(int newsDataFlag) {
        Intent notificationIntent = null;
        // Flag 1 opens NewsListActivity, 2 opens TransactionNewsActivity and 3 opens
        // CouponNewsActivity; any other value, e.g. 0 or 7, falls to default and opens
        // NewsListActivity exactly like 1.
        switch (newsDataFlag){
            case 1: //新闻
                // getMain() is called again on the next line, so the two calls can disagree if the
                // main screen goes away in between.
                if (MainActivity.getMain() != null){
                    //表示程序已打开
                    notificationIntent = new Intent(MainActivity.getMain(), NewsListActivity.class);
                }else{
                    //表示程序已关闭
                    notificationIntent = new Intent(getBaseContext(), NewsListActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-activity context such as this service; CLEAR_TASK, which only works
                    // together with it, wipes the task so the message screen becomes its root.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
            case 2: //交易信息
                if (MainActivity.getMain() != null){
                    //表示程序已打开
                    notificationIntent = new Intent(MainActivity.getMain(), TransactionNewsActivity.class);
                }else{
                    //表示程序已关闭
                    notificationIntent = new Intent(getBaseContext(), TransactionNewsActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
            case 3: //优惠券
                if (MainActivity.getMain() != null){
                    //表示程序已打开
                    notificationIntent = new Intent(MainActivity.getMain(), CouponNewsActivity.class);
                }else{
                    //表示程序已关闭
                    notificationIntent = new Intent(getBaseContext(), CouponNewsActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
            default:
                if (MainActivity.getMain() != null){
                    //表示程序已打开
                    notificationIntent = new Intent(MainActivity.getMain(), NewsListActivity.class);
                }else{
                    //表示程序已关闭
                    notificationIntent = new Intent(getBaseContext(), NewsListActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
        }
        // Every branch, including default, assigns an Intent, so this never returns null.
        return notificationIntent;
    }
}
