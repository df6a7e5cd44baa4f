package com.ralnoto.base.model.product;

//首页小分类余额实体类
public class HomeFragmentCotegoryBean {
    /**
     * A local display model, not a server response. drawableRes is an Android resource id.
     */
    public int drawableRes; //资源图
    public  String name; //显示文字
    public  String price;//单价
    public  String oldPrice; //原价
    /**
     * A count held per item. Nothing in this class changes it.
     */
    public  int  mCount;
}
