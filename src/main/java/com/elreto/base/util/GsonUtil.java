package com.elreto.base.util;

import com.google.gson.Gson;

/**
 * Describe：对象与json互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String obj2Json(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
