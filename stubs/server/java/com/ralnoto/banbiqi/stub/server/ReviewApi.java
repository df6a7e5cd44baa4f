/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the member profile's pickers of a country and an industry.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * data.json's "countries" and "industries" ({id, name}): the profile posts the id of the one
 * picked (Member/UpdateInfoV6) and shows the name that Member/GetInfoV6 gives for it.
 */
final class ReviewApi {
    private ReviewApi() {
    }

    static void register(ShopServer server) {
        // AreaCountryBean: the countries that a profile offers.
        server.add("Member/GetMemberAreaCountryV5", call -> ok(list(server.data(), call, "countries", "countryList")));

        // MemberIndustryBean: the industries that a profile offers.
        server.add("Member/GetMemberIndustryV5", call -> ok(list(server.data(), call, "industries", "industryList")));
    }

    private static JsonObject list(ShopData data, Call call, String key, String name) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array(key)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(element.getAsJsonObject(), "id"));
            item.addProperty("name", local(element.getAsJsonObject().get("name"), data.language(call)));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add(name, list);
        return result;
    }

    /** The profile's field, where it holds the id of an entry of the list, as that entry's name. */
    static void showListed(ShopData data, Call call, JsonObject info, String field, String key) {
        JsonObject entry = find(data.array(key), "id", text(info, field));
        if (entry != null) {
            info.addProperty(field, local(entry.get("name"), data.language(call)));
        }
    }
}
