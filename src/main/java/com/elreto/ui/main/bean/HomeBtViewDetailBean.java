/*
 * Holds one menu button's data: copies the name, normal, press, type and url strings from a
 * LogoBeanV5.MenuModule, then adds the caller's position, tip and selected flag.
 */
package com.elreto.ui.main.bean;

import com.elreto.base.model.setting.LogoBeanV5;

public class HomeBtViewDetailBean {

    public String name;
    public String normal;
    public String press;
    public String type;
    public String url;
    public int position;
    public int tip;
    public boolean isSelect = false;
    /**
     * menuModule must be non-null, and its fields are read once here, so later changes to the
     * module never reach this bean.
     */
    public HomeBtViewDetailBean(LogoBeanV5.MenuModule menuModule,int position,int tip,boolean isSelect){
            this.name = menuModule.name;
            this.normal = menuModule.normal;
            this.press = menuModule.press;
            this.type = menuModule.type;
            this.url = menuModule.url;
            this.position = position;
            this.tip = tip;
            this.isSelect = isSelect;
        }
}
