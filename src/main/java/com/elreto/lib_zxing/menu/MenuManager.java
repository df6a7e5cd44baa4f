/*
 * Builds the in-memory list of scan-mode menu entries and tracks which one is selected, using each
 * entry's state flag. It also stores a chosen mode code in SharedPreferences. A login entry (1000)
 * is added only when a member id exists and the extra condition holds; the coupon (1001) and
 * product (1002) entries are always added. Selection works by menuId or by list position, and
 * reads fall back to the coupon code.
 */
package com.elreto.lib_zxing.menu;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.lib_zxing.R;
import com.elreto.lib_zxing.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuManager {

    private List<MenuBean> menus = new ArrayList<>();

    public MenuManager(Context context) {
        // When the login entry is added it starts selected, and so does the coupon entry, so
        // getSelectedMenuId returns 1000 until a selection call is made.
        if (!TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(context))
                && (TextUtils.equals("461", "30") || TextUtils.equals("461", "580"))) {
            menus.add(new MenuBean(0, 1000, LanguageDaoUtils.getStrByFlag(context, "ScanToLogin"), true, R.drawable.scan_menu_login_normal, R.drawable.scan_menu_login_selected));

        } else {
            //其他情况下，默认选中 id=1 的item
            if (this.getScanFlag(context) == 1000) {
                // Without the login entry, a saved mode of 1000 is overwritten with 1001 so it
                // cannot point to a missing entry.
                this.saveScanFlag(context, 1001);
            }
        }

        menus.add(new MenuBean(1, 1001, LanguageDaoUtils.getStrByFlag(context, "coupon"), true, R.drawable.scan_menu_01_normal, R.drawable.scan_menu_01_press));
        menus.add(new MenuBean(2, 1002, LanguageDaoUtils.getStrByFlag(context, "product"), false, R.drawable.scan_menu_02_normal, R.drawable.scan_menu_02_press));
    }

    public List<MenuBean> getMenus() {
        return menus;
    }

    /**
     * Marks only entries whose menuId matches. An unknown id clears every entry, so
     * getSelectedMenuId then falls back to 1001.
     */
    public void setSelectedMenuId(int menuId) {
        if (menus == null) {
            return;
        }

        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).state = (menus.get(i).menuId == menuId);
        }
    }

    /**
     * An index at or past the list size leaves the selection unchanged. A negative index passes
     * the size check and clears every entry.
     */
    public void selectMenuByIndex(int index) {
        if (menus == null) {
            return;
        }

        if (menus.size() > index) {
            for (int i = 0; i < menus.size(); i++) {
                menus.get(i).state = (i == index);
            }
        }
    }

    /**
     * Returns the first selected entry in list order, or 1001 when none is selected.
     */
    public int getSelectedMenuId() {
        if (menus == null) {
            return 1001; //优惠券
        }

        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).state) {
                return menus.get(i).menuId;
            }
        }

        return 1001; //优惠券
    }

    public void saveScanFlag(Context context, int menuId) {
        // apply writes asynchronously, but a following getScanFlag in the same process already
        // sees the new value.
        context.getSharedPreferences("save_scan_flag_file", Context.MODE_PRIVATE).edit().putInt("save_scan_flag", menuId).apply();
    }

    public int getScanFlag(Context context) {
        // Defaults to 1001 when nothing has been saved.
        return context.getSharedPreferences("save_scan_flag_file", Context.MODE_PRIVATE).getInt("save_scan_flag", 1001);
    }
}
