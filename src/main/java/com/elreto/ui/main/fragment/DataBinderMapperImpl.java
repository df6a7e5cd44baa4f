/*
 * Data binding mapper for this module. Through collectDependencies it returns a new list of two
 * other mappers, the library's base adapters mapper and the base module's mapper, so their
 * bindings are looked up as well.
 */
package com.elreto.ui.main.fragment;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    static {
        new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.elreto.base.DataBinderMapperImpl());
        return result;
    }
}
