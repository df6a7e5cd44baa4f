/*
 * Builds one OkHttp request at construction time and sends it asynchronously on execute. build
 * chooses the body. If any file source is set, a multipart or raw file upload is posted. Otherwise
 * the HTTP method decides between a JSON or form body and, for GET, a query string appended to
 * url. Headers are added last. execute hands results to ResponseCallback, which moves them onto
 * the main thread. Single-file uploads are wrapped in ProgressRequestBody so write progress
 * reaches callback.onProgress.
 */
package com.elreto.base.request;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

class OkHttpTask {
    private OkHttpClient client;
    private Request.Builder requestBuilder;
    private Request request;
    private String method;
    private String url;
    private String json;
    private File file;
    private List<File> files;
    private String partName;
    private Map<String, File> fileMap;
    private String mediaType;
    private Map<String, String> params;
    private Map<String, String> headers;
    private ResponseCallback callback;

    /**
     * Used by HttpHelper. Only method, url, params, headers and callback are set here, so build
     * always takes the no-file branch.
     */
    OkHttpTask(String method, String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        this(method, url, null, null, null, null, null, null, params, headers, callback);
    }


    private OkHttpTask(String method, String url, String json, File file, List<File> files, String partName, Map<String, File> fileMap, String mediaType, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        this.method = method;
        this.url = url;
        this.json = json;
        this.file = file;
        this.files = files;
        this.partName = partName;
        this.fileMap = fileMap;
        this.mediaType = mediaType;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
        build();
    }

    private void build() {
        // A new client per task, so no connection pool or settings are shared between requests.
        client = new OkHttpClient();
        requestBuilder = new Request.Builder();

        // The upload branches post their body whatever the method is, so method is ignored when a
        // file source is present.
        if (file != null || files != null || fileMap != null) {
            //Some files need to upload
            attachFiles();
        } else {
            //Without files to upload
            //Pick the body by request method
            switch (method) {
                case "POST":
                    requestBuilder.post(buildRequestBody());
                    break;

                case "DELETE":
                    requestBuilder.delete(buildRequestBody());
                    break;

                case "GET":
                    appendQueryString();
                    break;

                case "PUT":
                    requestBuilder.put(buildRequestBody());
                    break;

                default:
                    // An unmatched method adds no body; OkHttp's builder then keeps its default
                    // GET and leaves url unchanged.
                    break;
            }
        }
        //Init the url
        requestBuilder.url(url);
        //Maybe headers need to add
        if (headers != null) addHeaders();
        //Create the request
        request = requestBuilder.build();
    }

    private RequestBody buildRequestBody() {
        RequestBody requestBody;
        // A non-empty json string wins over params; otherwise params become a form body, which is
        // empty when params is null.
        if (!TextUtils.isEmpty(json)) {
            //Json params
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else {
            //Post form params
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    formBuilder.add(key, params.get(key));
                }
            }
            requestBody = formBuilder.build();
        }
        return requestBody;
    }

    private void attachFiles() {

        // Only one source is used, checked in the order file, files, fileMap. A single file
        // without params is posted as a raw body of mediaType rather than as multipart.
        if (file != null) {
            //Single file, with or without params
            if (params != null) {
                attachFileWithParams();
            } else {
                attachSingleFile();
            }
        } else if (files != null) {
            //Send multiple files
            attachFileList();
        } else if (fileMap != null) {
            //Send file map
            attachFileMap();
        }
    }

    /**
     * Example: {a=1} turns url into url?a=1. With an empty map the trailing "?" is removed again.
     * Keys and values are URL-encoded.
     */
    private void appendQueryString() {
        //Need append the params to the url
        if (params != null) {
            url += "?";
            for (String key : params.keySet()) {
                // Each pair adds a trailing &, which the substring below removes. Example: {a=1,
                // b=x y} gives url?a=1&b=x%20y, in map iteration order.
                url += Uri.encode(key) + "=" + Uri.encode(params.get(key)) + "&";
            }
            //Clear the last &
            url = url.substring(0, url.length() - 1);
        }
    }

    private void addHeaders() {
        for (String key : headers.keySet()) {
            requestBuilder.addHeader(key, headers.get(key));
        }
    }

    private void attachSingleFile() {
        //Send single file
        if (file == null || !file.exists()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), file);
        requestBuilder.post(new ProgressRequestBody(requestBody, callback));
    }

    private void attachFileWithParams() {
        //Send file with params
        if (params == null || file == null) return;
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }
        // The file part follows all text fields; it is named by partName and uses the file's own
        // name as its filename.
        multipartBuilder.addFormDataPart(partName, file.getName(),
                RequestBody.create(MediaType.parse(mediaType), file));
        requestBuilder.post(new ProgressRequestBody(multipartBuilder.build(), callback));
    }

    private void attachFileList() {
        //Attach files
        if (files == null) return;
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        //Add params when you need
        if (params != null) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        //Add file to post
        for (File file : files) {
            multipartBuilder.addFormDataPart(partName, file.getName(),
                    RequestBody.create(MediaType.parse(mediaType), file));
        }
        requestBuilder.post(multipartBuilder.build());
    }

    private void attachFileMap() {
        if (fileMap == null) return;
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        //Maybe need params
        if (params != null) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        //Attach file
        for (String key : fileMap.keySet()) {
            // Map keys are the part names, so each file can go under its own field.
            multipartBuilder.addFormDataPart(key, fileMap.get(key).getName(),
                    RequestBody.create(MediaType.parse(mediaType), fileMap.get(key)));
        }

        requestBuilder.post(multipartBuilder.build());
    }

    void execute() {
        // enqueue runs the call on OkHttp's background threads; a null callback drops both
        // outcomes silently.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.dispatchFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    callback.dispatchResponse(call, response);
                }
            }
        });
    }

    /**
     * Wraps another body, forwards its length and type unchanged, and counts bytes as they are
     * written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private BufferedSink sink;
        private ResponseCallback callback;

        ProgressRequestBody(RequestBody delegate, ResponseCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The wrapping sink is built on the first writeTo and then kept, so the byte counter
            // in wrapSink carries across calls.
            if (this.sink == null) {
                this.sink = Okio.buffer(wrapSink(sink));
            }
            delegate.writeTo(this.sink);
            // Flushing pushes buffered bytes through the forwarding sink, so the last chunk is
            // counted before writeTo returns.
            this.sink.flush();
        }

        //Wraps the sink to report upload progress on the main thread
        private Sink wrapSink(BufferedSink sink) {
            return new ForwardingSink(sink) {
                // bytes written
                long bytesWritten = 0L;
                // content length
                long totalBytes = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (totalBytes == 0L) {
                        // The total is fetched from the delegate's contentLength on the first
                        // write only.
                        totalBytes = contentLength();
                    }
                    bytesWritten += byteCount;
                    // Example: a 1000-byte body written in chunks of 250 reports 0.25, 0.5, 0.75
                    // and 1.0.
                    final float progress = 1.0f * bytesWritten / totalBytes;

                    // The runnable runs later on the main thread; progress is a final local, so
                    // each posted update keeps its own value.
                    ResponseCallback.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, totalBytes);
                        }
                    });
                }
            };
        }
    }
}
