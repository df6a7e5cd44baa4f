/*
 * Volley POST request that uploads one file plus string fields as a multipart body. The
 * constructor picks the file, compressing jpg and png images first, then fills a single
 * MultipartEntity. getBody and getBodyContentType both read that entity, so the body bytes and the
 * boundary in the Content-Type header match. Responses are decoded into a string and handed to the
 * listener.
 */
package com.elreto.base.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elreto.base.log.LogUtil;
import com.elreto.base.util.image.FileSizeUtil;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipartRequest extends Request<String> {
    private List<File> files;
    private final Response.Listener<String> listener;
    private Map<String, String> params;
    /**
     * Filled once by attachParts from the constructor; every getBody call serializes the same
     * entity again.
     */
    private MultipartEntity builder = new MultipartEntity();
    private String partName;

    public MultipartRequest(Context context,String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, String filePartName, File file,
                            Map<String, String> params) {

        super(Method.POST, url, errorListener);
        //jpg/png files are compressed before upload
        File smallFile = null;
        // The suffix test is case-insensitive but matches only names ending in jpg or png, so a
        // .jpeg file is sent as is. Compression runs on the thread that builds the request.
        String name = file.getName().toLowerCase();
        if (name.endsWith("jpg") || name.endsWith("png")) {
            smallFile = FileSizeUtil.compressBitmapToFile(context, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 560, 960, false);
        }
        files = new ArrayList<File>();
        // If compression yields no file, the original file is uploaded instead.
        if (smallFile != null) {
            files.add(smallFile);
        }else if (file !=null) {
            files.add(file);
        }

        this.partName = filePartName;
        this.listener = listener;
        this.params = params;
        // Must run after files, partName and params are assigned, since attachParts reads all
        // three.
        attachParts();
    }

    /**
     * Adds the file parts and the string params to the multipart body
     */
    private void attachParts() {
        if (files != null && files.size() > 0) {
            for (File file : files) {
                // Every file goes under the same part name.
                builder.addPart(partName, new FileBody(file));
            }
            long queueLength = builder.getContentLength();
            LogUtil.verbose("MultipartRequest", files.size() + "个，长度：" + queueLength);
        }

        try {
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addPart(entry.getKey(),
                            new StringBody(entry.getValue(),
                                    Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // A failure here is only logged, and it leaves out the field that failed and any
            // fields after it.
            VolleyLog.e("UnsupportedEncodingException");
        }


    }

    @Override
    public byte[] getBody(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            builder.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        // If writing fails, whatever bytes were written before the error are returned.
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return builder.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        VolleyLog.d("getHeaders");
        Map<String, String> headers = super.getHeaders();
        // Replaces an empty map from Volley's default with a new mutable HashMap, so the caller
        // gets a map it can add to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        LogUtil.verbose("MultipartRequest","parseNetworkResponse");
        if (VolleyLog.DEBUG && response.headers != null) {
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                VolleyLog.d(entry.getKey() + "=" + entry.getValue());
            }
        }
        String parsed;
        try {
            // Uses the charset named in the response headers, and falls back to the platform
            // default only if that charset is unsupported.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
