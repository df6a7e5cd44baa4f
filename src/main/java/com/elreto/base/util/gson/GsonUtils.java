/*
 * Builds a Gson whose String handling goes through NullStringEmptyTypeAdapterFactory; each call
 * creates a new Gson.
 */
package com.elreto.base.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Describe：Gson帮助类
 */
public class GsonUtils {
    public Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        //适配null字符串，将null字符串赋值为""
        gsonBuilder.registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory());
        return gsonBuilder.create();
    }
}
