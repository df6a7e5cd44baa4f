/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the messages tab, the news centre's transaction and coupon news, the scanner's
 * product codes, the membership card and the shops tab.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class MessageShopApi {

    private static final int PAGE_SIZE = 10;

    private MessageShopApi() {
    }

    static void register(ShopServer server) {
        // MessageCategoryBean: data.json's "messageTypes", each with the caller's unread messages.
        server.add("PushMessage/GetInfo", call -> {
            ShopData data = server.data();
            JsonArray types = new JsonArray();
            int total = 0;
            for (JsonElement element : data.array("messageTypes")) {
                JsonObject type = element.getAsJsonObject();
                int unread = 0;
                for (JsonObject message : messages(data, call, text(type, "typeId"))) {
                    if (!marks(message, "readBy").contains(new JsonPrimitive(reader(call)))) {
                        unread++;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("typeId", text(type, "typeId"));
                item.addProperty("name", local(type.get("name"), data.language(call)));
                item.addProperty("typeEnum", text(type, "typeEnum"));
                item.addProperty("unreadQuantity", unread);
                types.add(item);
                total += unread;
            }
            JsonObject info = new JsonObject();
            info.addProperty("totalUnreadQuantity", total);
            info.add("newsList", types);
            return ok(info);
        });

        // MessageDetailBean: a page of the caller's messages of typeId, newest first; they count as read.
        server.add("PushMessage/GetDetail", call -> {
            List<JsonObject> mine = messages(server.data(), call, call.param("typeId"));
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray list = new JsonArray();
            for (int i = (index - 1) * PAGE_SIZE; i < Math.min(mine.size(), index * PAGE_SIZE); i++) {
                JsonObject message = mine.get(i);
                if (!marks(message, "readBy").contains(new JsonPrimitive(reader(call)))) {
                    marks(message, "readBy").add(reader(call));
                }
                JsonObject item = message.deepCopy();
                item.remove("readBy");
                item.remove("removedBy");
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageIndex", index);
            page.addProperty("pageTotal", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            page.add("messageList", list);
            return ok(page);
        });

        // {code, message}: the message is gone from the caller's list.
        server.add("PushMessage/Remove", call -> {
            JsonObject message = find(server.data().array("messages"), "messageId", call.param("messageId"));
            if (message == null) {
                return error(1, "Unknown message");
            }
            marks(message, "removedBy").add(reader(call));
            return ok(null);
        });

        // TransactionNewsBean: a reminder for each of the member's orders placed after lastGetTime,
        // its Message the order as TransactionNewsDesBean JSON.
        server.add("pushinfo/GetOrderMessages", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            long since = call.has("lastGetTime") ? Long.parseLong(call.param("lastGetTime").trim()) : 0;
            long last = since;
            JsonArray messages = new JsonArray();
            for (JsonElement element : data.array("orders")) {
                JsonObject order = element.getAsJsonObject();
                long time = millis(text(order, "createDate"));
                if (!text(order, "memberId").equals(text(member, "memberId")) || time <= since) {
                    continue;
                }
                JsonObject message = new JsonObject();
                message.addProperty("Id", text(order, "orderId"));
                message.addProperty("SiteId", text(data.root, "siteId"));
                message.addProperty("MemberId", text(member, "memberId"));
                message.addProperty("CreateDate", text(order, "createDate"));
                message.addProperty("Message", orderNews(data, order, data.language(call)).toString());
                messages.add(message);
                last = Math.max(last, time);
            }
            JsonObject news = new JsonObject();
            news.addProperty("LastGetTime", last);
            news.add("Messages", messages);
            return status(news);
        });

        // CouponNewsBean: data.json's "couponMessages" for the member (or all members, IsAll 1)
        // sent after lastGetTime.
        server.add("pushinfo/GetPreferentialMessages", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            long since = call.has("lastGetTime") ? Long.parseLong(call.param("lastGetTime").trim()) : 0;
            long last = since;
            JsonArray messages = new JsonArray();
            for (JsonElement element : data.array("couponMessages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                long time = millis(text(message, "CreateDate"));
                if (time > since && ("1".equals(text(message, "IsAll")) || text(message, "MemberId").equals(text(member, "memberId")))) {
                    message.addProperty("MemberId", text(member, "memberId"));
                    message.addProperty("Message", local(message.get("Message"), data.language(call)));
                    messages.add(message);
                    last = Math.max(last, time);
                }
            }
            JsonObject news = new JsonObject();
            news.addProperty("LastGetTime", last);
            news.add("Messages", messages);
            return status(news);
        });

        // {message, data: {eshopProductId}}: the product whose POS product id the scanned code is,
        // or whose page ("/product/<id>.html") the scanned URL is.
        server.add("EshopProduct/GetEshopProductIdV5", call -> {
            String code = call.param("barcode").trim();
            Matcher page = Pattern.compile(".*/product/(\\d+)\\.html").matcher(code);
            JsonObject product = page.matches() ? find(server.data().array("products"), "id", page.group(1))
                    : find(server.data().array("products"), "posProductId", code);
            if (product == null) {
                return error(1, server.data().translate(call, "NoProductWithThisCode"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("eshopProductId", Integer.parseInt(text(product, "id")));
            return ok(result);
        });

        // MemberTypeImageBean: the member's points and coupons, and the card picture of the level.
        server.add("Member/GetMemberTypeImgage", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonObject card = new JsonObject();
            card.addProperty("integral", text(member, "integral"));
            card.addProperty("couponNumber", String.valueOf(member.has("coupons") ? member.getAsJsonArray("coupons").size() : 0));
            card.addProperty("memberLevel", text(member, "membershipLevel"));
            card.addProperty("imagePath", "https://file01.shop.example/upload/card/"
                    + text(member, "membershipLevel").toLowerCase(Locale.ROOT) + ".png");
            JsonObject answer = ok(card);
            answer.addProperty("code", "200");
            return answer;
        });

        // StoresLocationBean: data.json's "shops" with their regions, each shop's distance in km
        // from the posted latitude and longitude (blank when none is posted).
        server.add("AppStore/AllV6", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray regions = new JsonArray();
            JsonArray stores = new JsonArray();
            for (JsonElement element : data.array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                String region = local(shop.get("region"), language);
                if (!regions.contains(new JsonPrimitive(region))) {
                    regions.add(region);
                }
                JsonObject store = new JsonObject();
                store.addProperty("categoryId", text(shop, "id"));
                store.addProperty("categoryName", region);
                store.addProperty("storeName", local(shop.get("name"), language));
                store.addProperty("storeAddress", local(shop.get("address"), language));
                store.addProperty("storeDesc", local(shop.get("desc"), language));
                store.addProperty("storePhone", text(shop, "phone"));
                store.addProperty("businessHours", text(shop, "hours"));
                store.addProperty("latitude", text(shop, "latitude"));
                store.addProperty("longitude", text(shop, "longitude"));
                store.addProperty("distance", call.has("latitude") && call.has("longitude")
                        ? String.format(Locale.ROOT, "%.2f", km(call, shop)) : "");
                JsonArray pictures = new JsonArray();
                pictures.add(text(shop, "picture"));
                store.add("storeImage", pictures);
                stores.add(store);
            }
            JsonObject answer = new JsonObject();
            answer.add("regionList", regions);
            answer.add("storeList", stores);
            return ok(answer);
        });
    }

    /** The readers who have fetched ("readBy") or removed ("removedBy") the message. */
    private static JsonArray marks(JsonObject message, String name) {
        if (!message.has(name)) {
            message.add(name, new JsonArray());
        }
        return message.getAsJsonArray(name);
    }

    /** Who reads: the member, or the device (pushId) when nobody is logged in (memberId "0"). */
    private static String reader(Call call) {
        return call.has("memberId") && !"0".equals(call.param("memberId")) ? call.param("memberId") : "device:" + call.param("pushId");
    }

    /**
     * data.json's "messages" of the type that go to everyone or to the caller's member and that
     * the caller has not removed, newest first.
     */
    private static List<JsonObject> messages(ShopData data, Call call, String typeId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data.array("messages")) {
            JsonObject message = element.getAsJsonObject();
            String to = text(message, "memberId");
            if (text(message, "typeId").equals(typeId) && (to.isEmpty() || to.equals(call.param("memberId")))
                    && !marks(message, "removedBy").contains(new JsonPrimitive(reader(call)))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
        return mine;
    }

    /** TransactionNewsDesBean of an order: its number, progress (paid, shipped, done) and products. */
    private static JsonObject orderNews(ShopData data, JsonObject order, String language) {
        JsonObject news = new JsonObject();
        news.addProperty("OrderNo", text(order, "orderNo"));
        news.addProperty("state", String.valueOf(Math.max(0, Math.min(2, order.get("status").getAsInt() - 2))));
        JsonArray points = new JsonArray();
        for (String point : new String[]{"Paid", "Shipped", "Completed"}) {
            points.add(data.translate(language, point));
        }
        news.add("point", points);
        JsonArray products = new JsonArray();
        int sum = 0;
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = find(data.array("products"), "id", text(line, "productId"));
            JsonObject item = new JsonObject();
            item.addProperty("ProductName", product == null ? "" : local(product.get("name"), language));
            item.addProperty("ProductImg", product == null ? "" : text(product, "image"));
            item.addProperty("Quantity", text(line, "quantity"));
            item.addProperty("Price", text(line, "price"));
            item.add("propertys", new JsonArray());
            products.add(item);
            sum += line.get("quantity").getAsInt();
        }
        news.addProperty("productSum", String.valueOf(sum));
        news.add("products", products);
        return news;
    }

    /** "yyyy-MM-dd HH:mm:ss" as milliseconds since 1970 (0 when it doesn't parse). */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Great-circle distance in km from the posted position to the shop. */
    private static double km(Call call, JsonObject shop) {
        double lat1 = Math.toRadians(Double.parseDouble(call.param("latitude")));
        double lat2 = Math.toRadians(Double.parseDouble(text(shop, "latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(text(shop, "longitude")) - Double.parseDouble(call.param("longitude")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
