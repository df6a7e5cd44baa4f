/*
 * Test support (not shipped with the app): the script runtime that the tests and the start command
 * give the app's WebViews (README, "Stand-ins").
 */
package com.ralnoto.banbiqi;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support, not part of the app: a Robolectric shadow of WebView that gives the app's
 * WebViews a script runtime (Mozilla Rhino), as a device's WebView would. It plays the host's
 * part only: for a page of the app's assets (file:///android_asset/...) it runs the page's
 * scripts and then calls the WebViewClient's onPageFinished; it runs "javascript:" URLs in that
 * page; it exposes the objects given to addJavascriptInterface (their @JavascriptInterface
 * methods) and a page's XMLHttpRequest. It draws nothing and loads no page from the network
 * (other URLs are left to Robolectric's ShadowWebView, which only records them).
 */
@Implements(WebView.class)
public class ScriptWebView extends ShadowWebView {
    private static final String ASSETS = "file:///android_asset/";
    /**
     * Captures each script block's text across lines and in any letter case; a src attribute is
     * not followed.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /** What the host adds to every page: XMLHttpRequest on top of {@link #fetch}. */
    private static final String HOST = "var window = this;\n"
            + "function XMLHttpRequest() { this.readyState = 0; this.headers = {}; }\n"
            + "XMLHttpRequest.prototype.open = function (method, url) { this.method = method; this.url = url; this.readyState = 1; };\n"
            + "XMLHttpRequest.prototype.setRequestHeader = function (name, value) { this.headers[name] = value; };\n"
            + "XMLHttpRequest.prototype.send = function (body) {\n"
            + "  var answer = __host.fetch(this.method, this.url, body == null ? null : String(body), JSON.stringify(this.headers));\n"
            + "  this.status = Number(answer.status); this.responseText = String(answer.text); this.readyState = 4;\n"
            + "  if (this.onreadystatechange) this.onreadystatechange();\n"
            + "  if (this.onload) this.onload();\n"
            + "};\n";

    /**
     * The shadowed WebView itself, which is handed to onPageFinished.
     */
    @RealObject
    private WebView realView;
    /**
     * Bridges are bound only when a page opens, so an object added after a page loaded reaches
     * scripts from the next asset load on; a repeated name replaces the object.
     */
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    /**
     * Work is posted to the main looper rather than done inside loadUrl, and pages and javascript:
     * URLs run in the order they were loaded.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The open page's globals: null before any asset page and after one failed to open, and
     * javascript: URLs are dropped while it is null.
     */
    private ScriptableObject scope;

    @Override
    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Override
    @Implementation
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            // For javascript:foo() the code is foo(), and the whole URL names the source in error
            // messages. Such URLs never reach super, so ShadowWebView does not record them.
            final String code = url.substring("javascript:".length());
            main.post(() -> {
                // This is checked when the task runs; the handler keeps post order, so a page
                // loaded just before opens first.
                if (scope != null) {
                    run(code, url);
                }
            });
            return;
        }
        super.loadUrl(url);
        if (url.startsWith(ASSETS)) {
            main.post(() -> {
                open(url);
                // This fires after every script of the page has run, and also when the asset could
                // not be opened.
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(realView, url);
                }
            });
        }
    }

    /** Loads an asset page: a new global scope with the host's objects, then the page's scripts. */
    private void open(String url) {
        String page;
        // The page is read whole as UTF-8; a missing asset leaves no scope, so later javascript:
        // URLs are ignored.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length()))) {
            page = new String(read(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            scope = null;
            return;
        }
        // Every enter needs a matching Context.exit on this thread, hence the finally.
        Context context = enter();
        try {
            // A fresh global object per page, so nothing a previous page defined survives.
            scope = context.initStandardObjects();
            ScriptableObject.putProperty(scope, "__host", Context.javaToJS(new Host(), scope));
            // This runs before the bridges and the page's scripts so that XMLHttpRequest already
            // exists for them.
            context.evaluateString(scope, HOST, "host", 1, null);
            for (Map.Entry<String, Object> bridge : interfaces.entrySet()) {
                ScriptableObject.putProperty(scope, bridge.getKey(), bridge(bridge.getValue()));
            }
        } finally {
            Context.exit();
        }
        // Scripts run in page order in the shared scope, with line numbers counting from each
        // block's start; an error in one is printed and the next still runs.
        Matcher script = SCRIPT.matcher(page);
        while (script.find()) {
            run(script.group(1), url);
        }
    }

    private void run(String code, String source) {
        Context context = enter();
        try {
            context.evaluateString(scope, code, source, 1, null);
        } catch (RhinoException e) {
            // A page's script error goes to the console, as in a browser; the app goes on.
            System.err.println("ScriptWebView: " + e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")");
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context context = Context.enter();
        // A level of -1 makes Rhino interpret scripts rather than compile them to JVM classes.
        context.setOptimizationLevel(-1);
        context.setLanguageVersion(Context.VERSION_ES6);
        return context;
    }

    /** The page's view of a bridge object: its @JavascriptInterface methods, by name. */
    private Scriptable bridge(final Object object) {
        // Overloads share a name, so the last one getMethods yields replaces the others, in an
        // order the JVM does not fix.
        NativeObject bridge = new NativeObject();
        for (final Method method : object.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            // This lets invoke reach public methods declared in a class that is not itself public.
            method.setAccessible(true);
            ScriptableObject.putProperty(bridge, method.getName(), new BaseFunction() {
                @Override
                public Object call(Context context, Scriptable scope, Scriptable thisObject, Object[] args) {
                    // Each Java parameter takes the argument at its place; missing ones count as
                    // undefined and extra ones are dropped.
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object arg = i < args.length ? args[i] : Undefined.instance;
                        if (types[i] == String.class) {
                            // null and undefined give null; anything else goes through script
                            // string conversion, so 42 gives "42".
                            values[i] = arg == null || arg instanceof Undefined ? null : Context.toString(arg);
                        } else if (types[i] == int.class) {
                            // Number conversion is followed by a Java cast, which truncates: 3.9
                            // gives 3, while "abc" and undefined give NaN and so 0.
                            values[i] = (int) Context.toNumber(arg);
                        } else if (types[i] == double.class) {
                            values[i] = Context.toNumber(arg);
                        } else {
                            // Every other type, boolean included, gets script truthiness: 0, "",
                            // null and undefined give false.
                            values[i] = Context.toBoolean(arg);
                        }
                    }
                    try {
                        Object result = method.invoke(object, values);
                        return result == null ? Undefined.instance : Context.javaToJS(result, scope);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        return bridge;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The HTTP side of the page's XMLHttpRequest (the JVM's client, as the app's requests use). */
    public static class Host {
        /**
         * This runs while send waits, so every request is synchronous and onload has already run
         * when send returns; headers is the JSON that send built from setRequestHeader.
         */
        public Answer fetch(String method, String url, String body, String headers) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, com.google.gson.JsonElement> header
                    : new com.google.gson.JsonParser().parse(headers).getAsJsonObject().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue().getAsString());
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            Answer answer = new Answer();
            answer.status = connection.getResponseCode();
            // From 400 up the error stream is read, so a 404 page's text still reaches
            // responseText; a missing error stream gives empty text.
            InputStream in = answer.status < 400 ? connection.getInputStream() : connection.getErrorStream();
            answer.text = in == null ? "" : new String(read(in), StandardCharsets.UTF_8);
            return answer;
        }
    }

    /** An XMLHttpRequest's answer: status and text. */
    public static class Answer {
        /**
         * These fields are public, so the script reads answer.status and answer.text through
         * Rhino's Java wrapper.
         */
        public int status;
        public String text;
    }
}
