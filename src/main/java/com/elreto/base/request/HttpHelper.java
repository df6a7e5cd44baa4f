/*
 * Starts asynchronous GET requests through OkHttpTask, which builds and enqueues the call; the
 * shorter overload sends no extra headers.
 */
package com.elreto.base.request;

import java.util.Map;

public class HttpHelper {
    public static void get(final String url, Map<String, String> params, final ResponseCallback callback) {
        get(url, params, null, callback);
    }

    public static void get(String url, Map<String, String> params, Map<String, String> headers, final ResponseCallback callback) {
        new OkHttpTask("GET", url, params, headers, callback).execute();
    }
}
