/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the browsing history, the settings' content rows, the beacons, the me page's
 * order counts, and the app file that a new version names.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class HistorySettingApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HistorySettingApi() {
    }

    /**
     * A member's product detail was asked for: the product goes to the front of the member's
     * "visits" ([{eshopProductId, time}], newest first), once.
     */
    static void visited(JsonObject member, String eshopProductId) {
        if (member == null) {
            return;
        }
        JsonArray visits = member.has("visits") ? member.getAsJsonArray("visits") : new JsonArray();
        JsonArray kept = new JsonArray();
        JsonObject visit = new JsonObject();
        visit.addProperty("eshopProductId", eshopProductId);
        visit.addProperty("time", LocalDateTime.now().format(TIME));
        kept.add(visit);
        for (JsonElement old : visits) {
            if (!text(old.getAsJsonObject(), "eshopProductId").equals(eshopProductId)) {
                kept.add(old);
            }
        }
        member.add("visits", kept);
    }

    static void register(ShopServer server) {
        // BrowsingHistoryBean: the member's visits up to limittime (to the end of its day when it
        // gives the day alone), newest first, a page
        // (pageIndex from 1) of ten, grouped by day.
        server.add("eshopproduct/GetVisitProductV6", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String limit = call.param("limittime");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement visit : member.has("visits") ? member.getAsJsonArray("visits") : new JsonArray()) {
                String time = text(visit.getAsJsonObject(), "time");
                if (time.substring(0, Math.min(time.length(), limit.length())).compareTo(limit) <= 0) {
                    found.add(visit.getAsJsonObject());
                }
            }
            int size = 10;
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
                JsonObject product = find(data.array("products"), "id", text(found.get(i), "eshopProductId"));
                if (product == null) {
                    continue;
                }
                String date = text(found.get(i), "time").substring(0, 10);
                if (day == null || !text(day, "browseDate").equals(date)) {
                    day = new JsonObject();
                    day.addProperty("browseDate", date);
                    day.add("recordslist", new JsonArray());
                    days.add(day);
                }
                JsonObject row = HomeApi.listRow(product, data.language(call));
                // The history rows spell the id eShopProductId, as BrowsingHistoryBean's sample shows.
                row.add("eShopProductId", row.remove("eshopProductId"));
                row.addProperty("pType", 1);
                row.addProperty("click", 0);
                day.getAsJsonArray("recordslist").add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("pageSize", size);
            result.addProperty("currentPage", index);
            result.addProperty("totalPages", Math.max(1, (found.size() + size - 1) / size));
            result.add("browsedatalist", days);
            return ok(result);
        });

        // {code, message}: removes the products of eshopProductIds ([{"eshopProductId": ..}, ..])
        // from the member's visits.
        server.add("EshopProduct/DeleteVisitProductV5", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            if (!call.has("eshopProductIds")) {
                return error(1, "eshopProductIds is required");
            }
            JsonArray visits = member.has("visits") ? member.getAsJsonArray("visits") : new JsonArray();
            for (JsonElement element : new JsonParser().parse(call.param("eshopProductIds")).getAsJsonArray()) {
                JsonObject visit = find(visits, "eshopProductId", text(element.getAsJsonObject(), "eshopProductId"));
                if (visit == null) {
                    return error(1, "Not in the history: " + element);
                }
                visits.remove(visit);
            }
            return ok(null);
        });

        // SettingBean: data.json's "contents", the settings' rows [{Title, Content (a link)}].
        server.add("Content/GetList", call -> {
            ShopData data = server.data();
            return status(localized(data.array("contents"), data.language(call)));
        });

        // BeaconBean: data.json's "beacons", each a beacon and the offer it stands for.
        server.add("Beacon/GetBeaconV5", call -> {
            ShopData data = server.data();
            JsonObject list = new JsonObject();
            list.add("beaconList", localized(data.array("beacons"), data.language(call)));
            return ok(list);
        });

        // {code, message}: a beacon of the shop was seen; the sighting goes to "beaconReports".
        server.add("Beacon/AddIBeaconV5", call -> {
            ShopData data = server.data();
            if (find(data.array("beacons"), "udid", call.param("beaconUUID")) == null) {
                return error(1, "Unknown beacon: " + call.param("beaconUUID"));
            }
            JsonObject report = new JsonObject();
            report.addProperty("beaconUUID", call.param("beaconUUID"));
            report.addProperty("memberId", call.param("memberId"));
            report.addProperty("memberName", call.param("memberName"));
            report.addProperty("time", LocalDateTime.now().format(TIME));
            data.array("beaconReports").add(report);
            return ok(null);
        });

        // OrderTipsBean: how many of the member's orders are unpaid, to ship and on their way.
        server.add("Tips/Get", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            int[] counts = new int[6];
            for (JsonElement order : data.array("orders")) {
                if (text(order.getAsJsonObject(), "memberId").equals(text(member, "memberId"))) {
                    counts[order.getAsJsonObject().get("status").getAsInt()]++;
                }
            }
            JsonObject tips = new JsonObject();
            tips.addProperty("order_no_payment", counts[1]);
            tips.addProperty("order_shipped", counts[2]);
            tips.addProperty("order_delivery", counts[3]);
            JsonObject answer = status(tips);
            answer.addProperty("status", "100");
            return answer;
        });
    }

    /**
     * The app file that data.json's "version" names (downloadUrl's path): a zip holding the
     * version's name, as an installer would be handed it; null for any other path.
     */
    static ShopServer.Answer appFile(ShopData data, String path) throws IOException {
        JsonObject version = data.object("version");
        if (!java.net.URI.create(text(version, "downloadUrl")).getPath().equals(path)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(text(version, "newVersion").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new ShopServer.Answer(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }
}
