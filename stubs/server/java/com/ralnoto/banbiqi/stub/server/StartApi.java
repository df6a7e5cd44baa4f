/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the start (DownThemeServiceV2, SettingPresenter2), the device register and the
 * version check.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class StartApi {
    private StartApi() {
    }

    static void register(ShopServer server) {
        // LanguageCurrencyBean: the areas, each one language with one currency.
        server.add("currency/GetLanguageCurrency", call -> {
            ShopData data = server.data();
            JsonArray list = new JsonArray();
            for (JsonElement element : data.array("areas")) {
                JsonObject area = element.getAsJsonObject();
                JsonObject currency = find(data.array("currencies"), "Flag", text(area, "currency"));
                JsonObject item = new JsonObject();
                item.addProperty("title", text(area, "title"));
                item.addProperty("languageFlag", text(area, "language"));
                item.addProperty("currencyFlag", text(area, "currency"));
                item.addProperty("currencySymbol", text(currency, "CurrencySymbol"));
                item.addProperty("exchangeRate", text(currency, "exchangeRate"));
                item.addProperty("phoneAreaId", text(area, "phoneAreaId"));
                item.addProperty("isSiteDefault", area.get("isSiteDefault").getAsBoolean());
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("languageCurrencyList", list);
            return ok(result);
        });
        // Language / CurrencyBean: {status, msg, data[..]}.
        server.add("language/getlanguage", call -> status(server.data().array("languages").deepCopy()));
        server.add("currency/getcurrency", call -> status(server.data().array("currencies").deepCopy()));

        // LanguageBean: the texts of the asked language (all of them: the set is small).
        server.add("language/GetTransResult", call -> {
            ShopData data = server.data();
            String flag = call.has("langflag") ? call.param("langflag") : data.defaultLanguage();
            if (!data.object("translations").has(flag)) {
                return error(1, "Unknown language: " + flag);
            }
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> entry : data.object("translations").getAsJsonObject(flag).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Flag", entry.getKey());
                item.addProperty("Content", entry.getValue().getAsString());
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("LastGetTime", text(data.root, "translationsTime"));
            result.add("list", list);
            return status(result);
        });

        // LogoBeanV5: the app info with its bottom-menu modules.
        server.add("appinfo/getThemeV5", call -> ok(localized(server.data().object("appInfo"), server.data().language(call))));
        // MeModuleV5: the me page's grid and order buttons.
        server.add("appinfo/GetMeModuleV5", call -> ok(localized(server.data().object("meModules"), server.data().language(call))));

        // AddDeviceResultBean: registers the push device (DeviceAddBody) under its DeviceId.
        server.add("pushinfo/adddevice", call -> {
            String deviceId = call.param("DeviceId");
            JsonObject answer = new JsonObject();
            if (deviceId.isEmpty()) {
                answer.addProperty("ErrorCode", 1);
                answer.addProperty("Message", "DeviceId is required");
                return answer;
            }
            JsonArray devices = server.data().array("devices");
            JsonObject device = find(devices, "DeviceId", deviceId);
            if (device != null) {
                devices.remove(device);
            }
            device = call.json != null && call.json.isJsonObject() ? call.jsonObject().deepCopy() : new JsonObject();
            device.addProperty("DeviceId", deviceId);
            device.addProperty("MemberId", call.param("memberId"));
            devices.add(device);
            JsonObject result = new JsonObject();
            result.addProperty("RegisterId", "R" + deviceId);
            answer.add("Result", result);
            answer.addProperty("ErrorCode", 0);
            answer.addProperty("Message", "OK");
            return answer;
        });
        // ABLEBootReceiver: the app was removed; deviceStr names the device.
        server.add("DeleteDevice", call -> {
            JsonArray devices = server.data().array("devices");
            JsonObject device = find(devices, "DeviceId", call.param("deviceStr"));
            if (device == null) {
                return error(1, "Unknown device");
            }
            devices.remove(device);
            return ok(null);
        });

        // VersionBean: 990202 with the new version when the app's appVersion is older.
        server.add("AppVersion/GetNewVersionV5", call -> {
            ShopData data = server.data();
            JsonObject version = data.object("version");
            if (!call.has("appVersion")) {
                return error(1, "appVersion is required");
            }
            if (compare(call.param("appVersion"), text(version, "newVersion")) >= 0) {
                return ok(null);
            }
            JsonObject answer = ok(localized(version, data.language(call)));
            answer.addProperty("code", 990202);
            return answer;
        });
    }

    /** Compares dotted version names part by part as numbers ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
