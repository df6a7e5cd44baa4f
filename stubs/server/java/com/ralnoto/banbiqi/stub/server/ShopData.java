/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * its data set, read from stubs/server/data.json and changed in memory by what the app posts.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The data set (a JSON tree) and the helpers that the endpoints share: the answer envelopes,
 * the request's language, and texts given per language ({"tw": .., "cn": .., "en": ..}).
 */
public final class ShopData {
    /** The whole data set; endpoints read and change it. */
    public final JsonObject root;

    private ShopData(JsonObject root) {
        this.root = root;
    }

    static ShopData load(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new ShopData(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The success envelope of the "code" answers: {code: 0, message, reason, data}. */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "OK");
        answer.add("reason", JsonNull.INSTANCE);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }

    /** The success envelope of the older "status" answers: {status: 100, msg, data}. */
    static JsonObject status(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 100);
        answer.addProperty("msg", "OK");
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }

    /** An error answer that fails both kinds of check: code is not 0, status is not 100. */
    static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        answer.addProperty("msg", message);
        answer.addProperty("reason", message);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    public JsonArray array(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The entry of an array whose field has the value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The site's default language: that of the default area. */
    String defaultLanguage() {
        for (JsonElement area : array("areas")) {
            if (area.getAsJsonObject().get("isSiteDefault").getAsBoolean()) {
                return text(area.getAsJsonObject(), "language");
            }
        }
        return text(array("languages").get(0).getAsJsonObject(), "Flag");
    }

    /** The request's language (langflag), or the default one when it names none that is offered. */
    String language(Call call) {
        String flag = call.param("langflag");
        return object("translations").has(flag) ? flag : defaultLanguage();
    }

    /** A text given per language, in the language; a plain string as it is. */
    static String local(JsonElement value, String language) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonObject()) {
            JsonObject texts = value.getAsJsonObject();
            JsonElement text = texts.has(language) ? texts.get(language) : texts.entrySet().iterator().next().getValue();
            return text.getAsString();
        }
        return value.getAsString();
    }

    /** A deep copy with every per-language text replaced by its text in the language. */
    static JsonElement localized(JsonElement value, String language) {
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                copy.add(localized(element, language));
            }
            return copy;
        }
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            if (object.size() > 0 && object.has("tw") && object.has("en")) {
                return new com.google.gson.JsonPrimitive(local(object, language));
            }
            JsonObject copy = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> entry : object.entrySet()) {
                copy.add(entry.getKey(), localized(entry.getValue(), language));
            }
            return copy;
        }
        return value.deepCopy();
    }

    /** The web page for a path in "pages", or null. */
    String page(String path) {
        JsonObject pages = object("pages");
        return pages.has(path) ? pages.get(path).getAsString() : null;
    }
}
