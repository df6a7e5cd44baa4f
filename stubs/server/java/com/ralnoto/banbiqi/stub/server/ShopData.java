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
            if (object.has("tw") && object.has("en")) {
                return (object.has(language) ? object.get(language) : object.get("tw")).deepCopy();
            }
            JsonObject copy = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> entry : object.entrySet()) {
                copy.add(entry.getKey(), localized(entry.getValue(), language));
            }
            return copy;
        }
        return value.deepCopy();
    }

    /**
     * The names under which answers give a product's price that the app shows as it is. Prices
     * that the app converts itself (NumberUtils.showPriceStr: the cart's numPrice, the promotions'
     * prices) stay in the site's currency.
     */
    private static final java.util.Set<String> PRICES = new java.util.HashSet<>(java.util.Arrays.asList(
            "showPrice", "grayPrice", "Price", "PriceStr", "SalesPrice", "SalesPriceStr"));

    /**
     * The answer with its prices (kept in the site's currency, exchange rate 1) in the currency
     * that the request asks for (currencyflag), at that currency's exchangeRate.
     */
    JsonElement inCurrency(JsonElement answer, Call call) {
        java.math.BigDecimal rate = exchangeRate(call);
        return rate.compareTo(java.math.BigDecimal.ONE) == 0 ? answer : converted(answer, rate);
    }

    /** The exchangeRate of the currency that the request asks for (currencyflag); 1 for the site's. */
    java.math.BigDecimal exchangeRate(Call call) {
        JsonObject currency = find(array("currencies"), "Flag", call.param("currencyflag"));
        return currency == null ? java.math.BigDecimal.ONE : new java.math.BigDecimal(text(currency, "exchangeRate"));
    }

    private static JsonElement converted(JsonElement value, java.math.BigDecimal rate) {
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                copy.add(converted(element, rate));
            }
            return copy;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject copy = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
            JsonElement field = entry.getValue();
            if (PRICES.contains(entry.getKey()) && field.isJsonPrimitive() && field.getAsString().matches("-?\\d+(\\.\\d+)?")) {
                java.math.BigDecimal price = field.getAsBigDecimal().multiply(rate).setScale(2, java.math.RoundingMode.HALF_UP);
                copy.add(entry.getKey(), field.getAsJsonPrimitive().isNumber()
                        ? new com.google.gson.JsonPrimitive(price) : new com.google.gson.JsonPrimitive(price.toPlainString()));
            } else {
                copy.add(entry.getKey(), converted(field, rate));
            }
        }
        return copy;
    }

    /** The logged-in member that the request names (memberId), or null. */
    JsonObject member(Call call) {
        return call.has("memberId") ? find(array("members"), "memberId", call.param("memberId")) : null;
    }

    /** The product that an eshop id or (when that is blank or "0") a POS product id names, or null. */
    JsonObject product(String eshopProductId, String posProductId) {
        if (!eshopProductId.isEmpty() && !"0".equals(eshopProductId)) {
            return find(array("products"), "id", eshopProductId);
        }
        return find(array("products"), "posProductId", posProductId);
    }

    /** A new id, unique in the data set. */
    String nextId() {
        int next = root.get("nextId").getAsInt();
        root.addProperty("nextId", next + 1);
        return String.valueOf(next);
    }

    /** The app's text (GetTransResult) for the flag in the language, or the flag. */
    String translate(String language, String flag) {
        JsonObject texts = object("translations").getAsJsonObject(language);
        return texts != null && texts.has(flag) ? texts.get(flag).getAsString() : flag;
    }

    /** The app's text for the flag in the request's language. */
    String translate(Call call, String flag) {
        return translate(language(call), flag);
    }

    /**
     * The web page for a path: one of "pages", a product's ("/product/<id>.html") or an article's
     * ("/article/<id>.html"); else null.
     */
    String page(String path) {
        JsonObject pages = object("pages");
        if (pages.has(path)) {
            return pages.get(path).getAsString();
        }
        java.util.regex.Matcher product = java.util.regex.Pattern.compile("/product/(\\d+)\\.html").matcher(path);
        if (product.matches()) {
            JsonObject item = find(array("products"), "id", product.group(1));
            if (item != null) {
                String language = defaultLanguage();
                return "<html><body><h3>" + local(item.get("name"), language) + "</h3><p>"
                        + local(item.get("summary"), language) + "</p><img src=\"" + text(item, "image") + "\"></body></html>";
            }
        }
        java.util.regex.Matcher article = java.util.regex.Pattern.compile("/article/(\\d+)\\.html").matcher(path);
        if (article.matches()) {
            JsonObject item = find(array("articles"), "id", article.group(1));
            if (item != null) {
                return "<html><body><h3>" + text(item, "title") + "</h3>" + text(item, "content") + "</body></html>";
            }
        }
        return null;
    }
}
