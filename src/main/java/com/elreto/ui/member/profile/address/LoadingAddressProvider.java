package com.elreto.ui.member.profile.address;

import android.content.Context;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.jdaddressselector.d.a_2;
import com.fingerth.jdaddressselector.e.b_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;

import java.util.Collections;

public class LoadingAddressProvider implements a_2 {

    private Context context;

    public LoadingAddressProvider(Context context) {
        this.context = context;
    }

    @Override
    public void a(a_3<c_2> receiver) {
        c_2 province = new c_2();
        province.a = 1;
        province.b = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.a(Collections.singletonList(province));
    }

    @Override
    public void b(int i, a_3<com.fingerth.jdaddressselector.e.a_2> receiver) {
        com.fingerth.jdaddressselector.e.a_2 city = new com.fingerth.jdaddressselector.e.a_2();
        city.a = 2;
        city.b = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.a(Collections.singletonList(city));
    }

    @Override
    public void c(int i, a_3<b_2> receiver) {
        b_2 county = new b_2();
        county.a = 3;
        county.b = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.a(Collections.singletonList(county));
    }

    @Override
    public void a(int i, a_3<d_2> receiver) {
        d_2 street = new d_2();
        street.a = 4;
        street.b = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.a(Collections.singletonList(street));
    }
}
