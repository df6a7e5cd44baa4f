/*
 * Performs a blocking HTTP GET with the Apache HttpClient and returns the response body as text.
 */
package com.elreto.base.request.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtils {

    /**
     * Returns null for any status other than 200 or on any exception, so callers must check for
     * null. Each call creates a new DefaultHttpClient.
     */
    public static String fetch(String url) {

        HttpGet getRequest = new HttpGet(url);
        try {

            HttpClient client = new DefaultHttpClient();
            // The response is kept in a local variable, so each call reads only its own
            // value.
            HttpResponse response = client.execute(getRequest);

            if (response.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            // Reads the whole response body into one string in memory.
            String s = EntityUtils.toString(entity);

            return s;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
