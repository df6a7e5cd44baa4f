package com.elreto.base.request;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public abstract class ResponseCallback<T> {
    /**
     * This is a single static handler on the main looper, shared by every callback and by upload
     * progress reporting.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * parseResponse runs on the calling thread, so the body is read off the main thread. Only
     * onSuccess, or onError when parsing throws, is posted to the main thread.
     */
    public void dispatchResponse(final Call call, Response response) {
        final T result;
        try {
            result = parseResponse(call, response);
        } catch (RuntimeException e) {
            dispatchFailure(call, e);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    /**
     * The error is delivered on the main thread together with the original call.
     */
    public void dispatchFailure(final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }

    /**
     * This does nothing by default. Override it to receive upload progress; progress is a fraction
     * of total bytes.
     */
    public void onProgress(float progress, long total) {
    }

    public abstract T parseResponse(Call call, Response response);
    public abstract void onSuccess(T response);
    public abstract void onError(Call call, Exception e);
    /**
     * Reads the whole response body as a string. On IOException it throws a RuntimeException, so
     * onError runs instead of onSuccess.
     */
    public static abstract class StringCallback extends ResponseCallback<String> {
        @Override
        public String parseResponse(Call call, Response response) {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw new RuntimeException("failure", e);
            }
        }
    }
}
