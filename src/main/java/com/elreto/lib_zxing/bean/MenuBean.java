/*
 * One scan-mode menu entry: two identifiers, a localized label, a mutable selection flag, and two
 * drawable resource ids, filled in by MenuManager.
 */
package com.elreto.lib_zxing.bean;

public class MenuBean {

    public int id; //0登陆 1优惠券 2商品
    /**
     * Mode code used by MenuManager for selection and persistence: 1000, 1001 or 1002.
     */
    public int menuId;
    public String menuName;
    public boolean state; //false表示未选中，true表示选中
    public int icon_normal;
    public int icon_press;

    public MenuBean(int id, int menuId, String menuName, boolean state, int icon_normal, int icon_press) {
        this.id = id;
        this.menuId = menuId;
        this.menuName = menuName;
        this.state = state;
        this.icon_normal = icon_normal;
        this.icon_press = icon_press;
    }
}
