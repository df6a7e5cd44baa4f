/*
 * A menu entry with an id, a menu id, a display name, a boolean state and an int icon, all set by
 * the single constructor.
 */
package com.elreto.ui.main.fragment.bean;

public class MeFragmentMenuBean {

    public int id;

    public int menuId;

    public String menuName;

    public boolean state;

    public int icon;

    public MeFragmentMenuBean(int id, int menuId, String menuName, boolean state, int icon) {

        this.id = id;

        this.menuId = menuId;

        this.menuName = menuName;

        this.state = state;

        this.icon = icon;

    }
}
