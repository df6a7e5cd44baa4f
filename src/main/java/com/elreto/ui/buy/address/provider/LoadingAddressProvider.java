package com.elreto.ui.buy.address.provider;

import android.content.Context;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.jdaddressselector.d.a_2;
import com.fingerth.jdaddressselector.e.b_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;

import java.util.Collections;

/**
 * Placeholder provider: every level immediately returns one entry whose label is the localized
 * "loading" string.
 */
public class LoadingAddressProvider implements a_2 {

    private Context context;

    /**
     * 加载中的动态数据
     *
     * @param context
     */
    public LoadingAddressProvider(Context context) {
        this.context = context;
    }

    @Override
    public void a(a_3<c_2> callback) {
        //加载中的占位数据
        c_2 province = new c_2();
        // Each level gets a different fixed id (1 to 4); the callback runs synchronously, before
        // this method returns.
        province.a = 1;
        province.b = LanguageDaoUtils.getStrByFlag(context, "loading");
        // singletonList is immutable, so the consumer must not add to or remove from it.
        callback.a(Collections.singletonList(province));
    }

    @Override
    public void b(int provinceId, a_3<com.fingerth.jdaddressselector.e.a_2> callback) {
        com.fingerth.jdaddressselector.e.a_2 city = new com.fingerth.jdaddressselector.e.a_2();
        city.a = 2;
        city.b = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.a(Collections.singletonList(city));
    }

    @Override
    public void c(int cityId, a_3<b_2> callback) {
        b_2 county = new b_2();
        county.a = 3;
        county.b = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.a(Collections.singletonList(county));
    }

    @Override
    public void a(int countyId, a_3<d_2> callback) {
        d_2 town = new d_2();
        town.a = 4;
        town.b = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.a(Collections.singletonList(town));
    }
}
