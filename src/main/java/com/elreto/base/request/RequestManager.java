/*
 * Wraps one shared Volley RequestQueue behind a lazily created singleton and offers form POST, GET
 * with a query string, JSON POST and multipart upload. Each method builds a request, logs the
 * target, sets the same long timeout with two retries, and adds the request to the queue. Volley
 * then calls the listeners, which pass the body string, the parsed JSON or the failure details on
 * to this class's callback interfaces. Text responses are decoded by Utf8StringRequest, and
 * uploads are built by MultipartRequest.
 */
package com.elreto.base.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elreto.base.log.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class RequestManager {
    private static RequestManager instance;
    private RequestQueue queue;

    private RequestManager(Context context){
        queue = Volley.newRequestQueue(context);
    }

    public static RequestManager getInstance(Context context){
        // The queue is made from the first caller's context; later calls return the same instance
        // and ignore their context argument.
        if(instance == null) instance = new RequestManager(context);
        return instance;
    }

    //post请求，params作为表单参数提交；日志中的url以json形式展示参数
    public void post(final String url, final Map<String, String> params, final JsonListener jsonListener, final FailureListener failureListener){
        String tempUrl = url;
        // url0 only feeds the log line; the request itself goes to tempUrl with params as a form
        // body through getParams.
        String url0 = tempUrl+"?";

        try {
            StringBuilder json = new StringBuilder("");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String valueStr = entry.getValue();
                if (valueStr.contains("\"")) {
                    // Each double quote becomes backslash-quote, so a"b is logged as a\"b.
                    valueStr = valueStr.replaceAll("\"", "\\\\\"");
                    //Value: "[{\"itemTotal\": \"0\",\"recipientName\": \"\"}]"
                }
                json.append(",\"");
                json.append(entry.getKey());
                json.append("\": \"");
                json.append(valueStr);
                json.append("\"");
            }
            String tempJsonStr = json.toString();
            if (tempJsonStr.startsWith(",")) {
                tempJsonStr = tempJsonStr.replaceFirst(",", "");
                // Example: {a=1} is logged as url{"a": "1"}; with empty params, url0 stays as url
                // followed by ?.
                url0 = tempUrl + "{" + tempJsonStr + "}";
            }
        } catch (Exception e) {
            // A null params map or a null value lands here, and only the log text is affected.
            e.printStackTrace();
        }
        LogUtil.error("tag_RequestDataTool-123","Post這個url為"+url0);

        Utf8StringRequest tempRequest = new Utf8StringRequest(Request.Method.POST, tempUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (jsonListener !=null){
                    // Called on the thread Volley delivers on, which is the main thread for a
                    // queue made by Volley.newRequestQueue.
                    jsonListener.xxJson(s);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String msg = "網絡錯誤:"+volleyError.toString();
                LogUtil.error("RequestDataTool_error",msg);
                if (failureListener!=null){
                    // Receives the original url, not the logged form.
                    failureListener.failUrl(url);
                }

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body and encodes these pairs as a
                // form; the map is read at send time, so later changes to it are sent.
                return params;
            }
        };
        // Timeout of 120000 ms with up to two retries. With the default backoff multiplier of 1,
        // the timeout doubles on each retry: 120 s, then 240 s, then 480 s.
        tempRequest.setRetryPolicy(new DefaultRetryPolicy(
                120 * 1000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(tempRequest);
    }

    public void get(final String url, Map<String,String> params,final JsonListener jsonListener,final FailureListener failureListener){
        String tempUrl = url;
        String url0 = tempUrl+"?";

        try {
            StringBuilder json = new StringBuilder("");
            // Keys and values are URL-encoded as UTF-8 before being appended. Example:
            // {a=1,b=2} gives url?a=1&b=2, in map iteration order.
            for (Map.Entry entry : params.entrySet()) {
                json.append("&").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            String tempJsonStr = json.toString();
            // With empty params, url0 keeps a bare trailing ? and is still requested.
            if (tempJsonStr.startsWith("&")) {
                tempJsonStr = tempJsonStr.replaceFirst("&", "");
                url0 = url0 + tempJsonStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.error("tag_RequestDataTool-123","這個url為"+url0);
        // Unlike post, the logged url0 is also the url that is sent.
        StringRequest request = new Utf8StringRequest(Request.Method.GET, url0, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if(jsonListener!=null)
                jsonListener.xxJson(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String msg = "網絡錯誤:"+volleyError.toString();
                LogUtil.error("RequestDataTool_error",msg);
                if (failureListener!=null){
                    failureListener.failUrl(url);
                }
            }
        });
        //设置请求超时120秒
        request.setRetryPolicy(new DefaultRetryPolicy(
                120 * 1000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }
    public void postJson(String url,JSONObject jsonObject, final JsonObjectListener jsonListener, final ReturnCodeErrorListener errorListener){
        JsonObjectRequest tempRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The parsed object is logged at error level before the listener runs.
                LogUtil.error("tag_RequestDataTool-123","JSONObject: "+jsonObject);
                if (jsonListener!=null)
                    jsonListener.onSuccess(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (errorListener != null) {
                    String retCode = "";
                    try {
                        // networkResponse is null when no response arrived, such as on a timeout,
                        // so the catch then passes an empty code. A response without the header
                        // gives null instead.
                        retCode = volleyError.networkResponse.headers.get("ReturnCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                        retCode = "";
                    }
                    errorListener.onReturnCodeError(volleyError, retCode);
                }
            }
        }){

        };

        tempRequest.setRetryPolicy(new DefaultRetryPolicy(
                120 * 1000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(tempRequest);

    }

    public void cancelAll() {
        if (queue != null) {
            // Only requests whose tag equals "log" are cancelled.
            queue.cancelAll("log");
        }
    }


    /**
     * 解决编码问题
     */
    class Utf8StringRequest extends StringRequest {

        public Utf8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String data = null;
            try {
                // Always decodes as UTF-8 and ignores any charset in the response headers; a
                // failure leaves data null, which is still delivered as a success.
                data = new String(response.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    /**
     * upload
     */
    public void upload(Context context, String url, final Map<String, String> params,
                       String partName, File file, final JsonListener jsonListener,
                       final FailureListener failureListener) {
        // The MultipartRequest constructor compresses jpg or png files right here, on the thread
        // that calls upload.
        MultipartRequest multipartRequest = new MultipartRequest(context, url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.verbose("tag_RequestDataTool-123","網絡錯誤:"+error.toString());
                        if (failureListener!=null){
                            // Gets an empty string, since this path keeps no url to report.
                            failureListener.failUrl("");
                        }
                    }
                },

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (jsonListener != null) {
                            jsonListener.xxJson(response);
                        }

                    }
                },

                partName, file, params);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                120 * 1000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(multipartRequest);  //上传文件
    }

    //-------------------------------------------------回调方法----------------------------------------------------------

    public interface JsonListener{
        /**
         * Receives the raw response body string.
         */
        void xxJson(String json);
    }

    //请求失败后接口
    public interface FailureListener{
        /**
         * Receives the url passed to post or get, or an empty string from upload.
         */
        void failUrl(String url);
    }

    public interface JsonObjectListener{
        void onSuccess(JSONObject jsonObject);
    }

    public interface ReturnCodeErrorListener {
        /**
         * returnCode is the ReturnCode response header, empty or null when absent.
         */
        void onReturnCodeError(VolleyError error, String returnCode);
    }


}
