/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * one request as the stand-in reads it.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request: its path, and its parameters from the query, a form body or a JSON object body,
 * looked up without case (the code sends "ModuleId" to one path and "moduleId" to another).
 */
public final class Call {
    public final String method;
    public final String path;
    /** The body as text ("" when none). */
    public final String body;
    /** The body as it came (a multipart upload's file is bytes). */
    public final byte[] raw;
    /** The body when it is a JSON value, else null. */
    public final JsonElement json;
    private final Map<String, String> params = new HashMap<>();

    Call(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        raw = exchange.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
        parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement parsed = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                parsed = new JsonParser().parse(trimmed);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        json = parsed;
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString()
                        : value.isJsonNull() ? "" : value.toString());
            }
        } else if (contentType == null || !contentType.startsWith("multipart/")) {
            parseQuery(body);
        }
    }

    /**
     * Query strings (RequestManager and OkHttpTask URL-encode them; some URLs end in "??") and
     * form bodies come URL-encoded (a "+" is a space).
     */
    private void parseQuery(String query) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private void put(String name, String value) {
        params.put(name.toLowerCase(Locale.ROOT), value);
    }

    /** The parameter's value, or "" when the request has none. */
    public String param(String name) {
        String value = params.get(name.toLowerCase(Locale.ROOT));
        return value == null ? "" : value;
    }

    /** true when the parameter is there and not blank. */
    public boolean has(String name) {
        return !param(name).trim().isEmpty();
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON object body, or an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }
}
