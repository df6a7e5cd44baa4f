/*
 * Gson asks this factory once per type it serializes; the factory claims only the String type and
 * hands it to StringNullAdapter.
 */
package com.elreto.base.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Describe：null字符串适配类
 */
public class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // 判断JavaBean中的元素是否为String类型
        if (rawType != String.class) {
            // Returning null tells Gson this factory does not handle the type, so its other
            // adapters take it.
            return null;
        }

        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
