/*
 * Holds fixed image-name suffixes, one per image spot on the home, coupon and product detail
 * screens. Each is an underscore, two numbers joined by x, then .ashx.
 */
package com.ralnoto.base.net;

public class ImageMaxUtils {
    //首页的头部广告图
    public static final String homeFragment_banner ="_960x640.ashx";
    //首页推荐的分类列表
    public static final String homeFragment_itemTitle ="_110x110.ashx";
    //首页的底部两块广告
    public static final String homeFragment_TwoPic ="_400x240.ashx";
    //首页的商品列表
    public static final String homeFragment_itemPic ="_400x400.ashx";

    public static final String couponFragment_itemPic ="_960x400.ashx";


    public static final String ProductDetail_itemPic ="_200x200.ashx";

    public static final String ProductDetail_vpPic ="_800x800.ashx";

}
