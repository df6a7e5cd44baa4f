package com.ralnoto.ui.member.wxapi;

/**
 * Holds the app and merchant credentials used by the payment code; every value must be set before
 * payment can work.
 */
public class Constants {
    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String APP_ID = "YOUR_APP_ID";

    //商户号，
    public static final String MCH_ID = "YOUR_MCH_ID";
    //API密钥，在商户平台设置
    public  static final String API_KEY="YOUR_API_KEY";
    //Secret APP_SECRET 替换为你的应用从官方网站申请到的应用密匙
    public static final String APP_SECRET = "YOUR_APP_SECRET";
}
