package com.elreto.base.request;

import android.os.Handler;
import android.os.Looper;

import f.d0;
import f.e_2;

import java.io.IOException;

public abstract class ResponseCallback<T> {
    /**
     * This is a single static handler on the main looper, shared by every callback and by upload
     * progress reporting.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * parseResponse runs on the calling thread, so the body is read off the main thread. Only
     * onSuccess is posted to the main thread.
     */
    public void dispatchResponse(final e_2 call, d0 response) {
        final T result = parseResponse(call, response);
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
    public void dispatchFailure(final e_2 call, final Exception e) {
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

    public abstract T parseResponse(e_2 call, d0 response);
    public abstract void onSuccess(T response);
    public abstract void onError(e_2 call, Exception e);
    /**
     * Reads the whole response body as a string. On IOException it returns "", so onSuccess still
     * runs.
     */
    public static abstract class StringCallback extends ResponseCallback<String> {
        @Override
        public String parseResponse(e_2 call, d0 response) {
            try {
                return response.g().string();
            } catch (IOException e) {
                new RuntimeException("failure");
            }
            return "";
        }
    }
}
