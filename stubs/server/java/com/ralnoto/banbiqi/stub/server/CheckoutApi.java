/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of checkout's delivery dates, pickup points and shops, coupons at checkout and in
 * the coupon centre's payment, the online pay ways' order strings, and the bank slip (uploaded through SignInApi's file/upload).
 * No payment is taken: Alipay and WeChat get an order string, and their stand-ins answer
 * cancelled unless a test says otherwise.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * Delivery dates come from data.json's "sendTimes" ({leadDays, slots}); pickup points, pickup
 * shops and smart cabinets are data.json's "shops", grouped by region. A member's coupons are the couponCenter ids in
 * its "coupons" (unused) and "usedCoupons"; a coupon covers the products in its "products" (all
 * when it has none); a coupon number is a held coupon's barcode or one of "couponCodes".
 */
final class CheckoutApi {

    private CheckoutApi() {
    }

    static void register(ShopServer server) {
        // DeliverySendTimeBean: a date before the lead days answers state 3 with the first date
        // (days from today) that can be had; else state 2 with the date's time slots.
        server.add("Delivery/GetSendTimeV7", call -> {
            ShopData data = server.data();
            int lead = data.object("sendTimes").get("leadDays").getAsInt();
            LocalDate date;
            try {
                date = LocalDate.parse(call.param("date").trim());
            } catch (RuntimeException e) {
                return error(1, "Unknown date: " + call.param("date"));
            }
            JsonObject times = new JsonObject();
            times.addProperty("fastest", lead);
            JsonArray slots = new JsonArray();
            if (ChronoUnit.DAYS.between(LocalDate.now(), date) < lead) {
                times.addProperty("state", 3);
            } else {
                times.addProperty("state", 2);
                List<String> labels = slots(data, call.param("isDelivery"), call.param("shopId"));
                for (int i = 0; i < labels.size(); i++) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("timeId", i + 1);
                    slot.addProperty("time", labels.get(i));
                    slots.add(slot);
                }
            }
            times.add("timeData", slots);
            return ok(times);
        });

        // ZiQuAddressBeanV6: the regions that hold pickup points (the shops), numbered from 1;
        // a region (parentId) has no areas below it.
        server.add("checkout/GetSelfPickupFirstLevelV6", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray areas = new JsonArray();
            List<String> regions = call.intParam("parentId", 0) == 0 ? regions(data) : new ArrayList<>();
            for (int i = 0; i < regions.size(); i++) {
                JsonObject shop = find(data.array("shops"), "id", regions.get(i));
                JsonObject area = new JsonObject();
                area.addProperty("areaId", String.valueOf(i + 1));
                area.addProperty("areaName", local(shop.get("region"), language));
                area.addProperty("deep", "1");
                areas.add(area);
            }
            JsonObject list = new JsonObject();
            list.add("list", areas);
            return ok(list);
        });

        // ZiQuDetailedAddressBeanV2: the pickup points of a region (parentId; 0 all), 10 a page.
        server.add("checkout/GetSelfPickupV7", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            List<String> regions = regions(data);
            int area = call.intParam("parentId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (area == 0 || area <= regions.size() && shop.get("region").equals(
                        find(data.array("shops"), "id", regions.get(area - 1)).get("region"))) {
                    found.add(shop);
                }
            }
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray points = new JsonArray();
            for (int i = (index - 1) * 10; i < Math.min(found.size(), index * 10); i++) {
                JsonObject shop = found.get(i);
                JsonObject point = new JsonObject();
                point.addProperty("id", text(shop, "id"));
                point.addProperty("shopName", local(shop.get("name"), language));
                point.addProperty("description", local(shop.get("address"), language));
                point.addProperty("tel", text(shop, "phone"));
                point.addProperty("businessHours", text(shop, "hours"));
                points.add(point);
            }
            JsonObject list = new JsonObject();
            list.addProperty("totalPages", Math.max(1, (found.size() + 9) / 10));
            list.add("list", points);
            JsonObject answer = ok(list);
            answer.addProperty("code", "0");
            return answer;
        });

        // ShopPickupBean: the shops where the member may collect the order.
        server.add("checkout/GetShopPickupV6", call -> {
            ShopData data = server.data();
            if (data.member(call) == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            JsonArray shops = new JsonArray();
            for (JsonElement element : data.array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", shop.get("id").getAsInt());
                row.addProperty("warehouseName", local(shop.get("name"), language));
                row.addProperty("warehouseAddress", local(shop.get("address"), language));
                row.addProperty("commUserId", Integer.parseInt(text(data.root, "siteId")));
                row.addProperty("businessHours", text(shop, "hours"));
                row.addProperty("mobile", text(shop, "phone"));
                shops.add(row);
            }
            JsonObject list = new JsonObject();
            list.add("list", shops);
            return ok(list);
        });

        // SmartCabinetTypeBean: the districts that have smart cabinets (one at each shop), by
        // region.
        server.add("checkout/GetSmartCabinetTypeV6", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray groups = new JsonArray();
            for (String first : regions(data)) {
                JsonObject district = new JsonObject();
                district.addProperty("name", local(find(data.array("shops"), "id", first).get("region"), language));
                JsonArray child = new JsonArray();
                child.add(district);
                JsonObject group = new JsonObject();
                group.add("name", district.get("name"));
                group.add("child", child);
                groups.add(group);
            }
            JsonObject list = new JsonObject();
            list.add("list", groups);
            return ok(list);
        });

        // SmartCabinetAreaBean: the cabinets (edCode "ED" and the shop's id) of a district.
        server.add("checkout/GetSmartCabinetAreaV6", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray cabinets = new JsonArray();
            for (JsonElement element : data.array("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (local(shop.get("region"), language).equals(call.param("districtName"))) {
                    JsonObject cabinet = new JsonObject();
                    cabinet.addProperty("name", local(shop.get("name"), language));
                    cabinet.addProperty("edCode", "ED" + text(shop, "id"));
                    cabinet.addProperty("address", local(shop.get("address"), language));
                    cabinet.addProperty("time", text(shop, "hours"));
                    cabinet.addProperty("private", "0");
                    cabinet.addProperty("longtitude", text(shop, "longitude"));
                    cabinet.addProperty("latitude", text(shop, "latitude"));
                    cabinets.add(cabinet);
                }
            }
            JsonObject list = new JsonObject();
            list.add("list", cabinets);
            return ok(list);
        });

        // {status, msg}: a coupon number typed or scanned becomes the member's coupon: checkout's
        // check (CheckPreferentialBean, posting the order's amount, price, which must reach the
        // coupon's target) reads status 100 as added, the scanner (which posts no price) "200".
        server.add("Preferential/AddScan", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonObject coupon = coupon(data, member, call.param("barcode").trim());
            if (coupon == null) {
                return error(1, data.translate(call, "UnknownCouponNumber"));
            }
            BigDecimal price = call.has("price") ? new BigDecimal(call.param("price").trim()) : null;
            if (price != null && price.compareTo(coupon.get("targetAmount").getAsBigDecimal()) < 0) {
                return error(1, data.translate(call, "OrderBelowCouponAmount"));
            }
            if (!holds(member, "coupons", coupon)) {
                give(member, coupon);
            }
            JsonObject answer = status(null);
            if (price == null) {
                answer.addProperty("status", "200");
            }
            answer.addProperty("msg", text(coupon, "name"));
            return answer;
        });

        // PrePay: the amount of the member's unpaid coupon order.
        server.add("Preferential/ConponPrePay", call -> {
            ShopData data = server.data();
            JsonObject order = couponOrder(data, call, call.param("orderId"));
            if (order == null || order.get("paid").getAsBoolean()) {
                return error(1, "Unknown coupon order");
            }
            if (find(data.array("payTypes"), "Flag", call.param("paymentFlag")) == null) {
                return error(1, "Unknown pay way: " + call.param("paymentFlag"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalPriceStr", text(order, "price"));
            result.addProperty("totalPrice", new BigDecimal(text(order, "price")).doubleValue());
            result.addProperty("Currency", text(data.array("currencies").get(0).getAsJsonObject(), "CurrencySymbol"));
            JsonObject answer = status(result);
            answer.addProperty("status", "100");
            return answer;
        });

        // {status, msg}: the app reports its coupon order paid (status 1): the coupons become
        // the member's.
        server.add("Preferential/Set_Order_HavePay", call -> {
            ShopData data = server.data();
            JsonObject order = couponOrder(data, call, call.param("couponOrderId"));
            if (order == null || order.get("paid").getAsBoolean() || !"1".equals(call.param("status"))) {
                return error(1, "Unknown coupon order");
            }
            order.addProperty("paid", true);
            order.addProperty("payment", call.param("flag"));
            JsonObject coupon = find(data.array("couponCenter"), "id", text(order, "couponId"));
            JsonObject member = data.member(call);
            for (int i = 0; i < order.get("quantity").getAsInt(); i++) {
                give(member, coupon);
            }
            return status(null);
        });

        // {status, msg}: the app reports an order paid online (WeChat's or Alipay's answer, or the
        // pay success page without a flag): it goes on to shipping.
        ShopServer.Endpoint havePay = call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonObject order = find(data.array("orders"), "orderId", call.param("orderId").trim());
            if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))
                    || order.get("status").getAsInt() != 1) {
                return error(1, "Unknown order");
            }
            if (call.has("flag")) {
                order.addProperty("payment", call.param("flag"));
            }
            order.addProperty("status", 2);
            return status(null);
        };
        server.add("order/Set_Order_HavePayv5", havePay);
        server.add("order/Set_Order_HavePay", havePay);

        // {status 100, msg}: Alipay's order string for an unpaid order or coupon order.
        server.add("pay/GetAliPayStringV2", call -> {
            String[] toPay = toPay(server.data(), call);
            if (toPay == null) {
                return error(1, "Unknown order");
            }
            JsonObject answer = status(null);
            answer.addProperty("msg", "out_trade_no=\"" + toPay[0] + "\"&total_fee=\"" + toPay[1] + "\"&subject=\"" + toPay[0] + "\"");
            return answer;
        });

        // WxPayConstantsBean: WeChat Pay's request for an unpaid order or coupon order.
        server.add("pay/GetWeChatPayStr", call -> {
            ShopData data = server.data();
            String[] toPay = toPay(data, call);
            if (toPay == null) {
                return error(1, "Unknown order");
            }
            JsonObject request = new JsonObject();
            request.addProperty("appid", des("wx" + text(data.root, "siteId")));
            request.addProperty("partnerid", des(text(data.root, "siteId")));
            request.addProperty("prepayid", des("wx" + toPay[0]));
            request.addProperty("wxpay_package", "Sign=WXPay");
            request.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.addProperty("sign", Integer.toHexString((toPay[0] + toPay[1]).hashCode()));
            return status(request);
        });

        // {code 0, status 100, msg}: the bank slip's URL kept with the member's bank-transfer order.
        server.add("order/UploadBankTrans", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonObject order = find(data.array("orders"), "orderNo", call.param("orderno"));
            if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))
                    || !"BankTransfer".equals(text(order, "payment"))) {
                return error(1, "Unknown order");
            }
            order.addProperty("receiptImage", call.param("url"));
            JsonObject answer = ok(null);
            answer.addProperty("status", "100");
            answer.addProperty("msg", "OK");
            return answer;
        });
    }

    /** The time slots of a way of receiving: home delivery's and cabinets', else the pickup shops' hours. */
    static List<String> slots(ShopData data, String isDelivery, String shopId) {
        List<String> labels = new ArrayList<>();
        if ("1".equals(isDelivery) || "3".equals(isDelivery)) {
            for (JsonElement slot : data.object("sendTimes").getAsJsonArray("slots")) {
                labels.add(slot.getAsString());
            }
            return labels;
        }
        for (JsonElement element : data.array("shops")) {
            String hours = text(element.getAsJsonObject(), "hours");
            if ((shopId.isEmpty() || text(element.getAsJsonObject(), "id").equals(shopId)) && !labels.contains(hours)) {
                labels.add(hours);
            }
        }
        return labels;
    }

    /** The id of the first shop of each region, in the shops' order. */
    private static List<String> regions(ShopData data) {
        List<JsonElement> seen = new ArrayList<>();
        List<String> firsts = new ArrayList<>();
        for (JsonElement element : data.array("shops")) {
            JsonElement region = element.getAsJsonObject().get("region");
            if (!seen.contains(region)) {
                seen.add(region);
                firsts.add(text(element.getAsJsonObject(), "id"));
            }
        }
        return firsts;
    }

    /** The coupon that a number names: a held coupon's barcode, or one of "couponCodes". */
    static JsonObject coupon(ShopData data, JsonObject member, String number) {
        for (String list : new String[]{"coupons", "usedCoupons"}) {
            if (member.has(list)) {
                for (JsonElement id : member.getAsJsonArray(list)) {
                    if (barcode(member, id.getAsString()).equals(number)) {
                        return find(data.array("couponCenter"), "id", id.getAsString());
                    }
                }
            }
        }
        JsonObject code = find(data.array("couponCodes"), "code", number);
        return code == null ? null : find(data.array("couponCenter"), "id", text(code, "couponId"));
    }

    static String barcode(JsonObject member, String couponId) {
        return "C" + couponId + text(member, "memberId");
    }

    static boolean holds(JsonObject member, String list, JsonObject coupon) {
        return member.has(list) && member.getAsJsonArray(list).contains(coupon.get("id"));
    }

    static void give(JsonObject member, JsonObject coupon) {
        if (!member.has("coupons")) {
            member.add("coupons", new JsonArray());
        }
        member.getAsJsonArray("coupons").add(coupon.get("id"));
    }

    /** An amount coupon shows its amount ("Coupon"), a rate coupon its percentage off. */
    static String couponType(JsonObject coupon) {
        return "decrement".equals(text(coupon, "preferentialType")) ? "Coupon" : "Discount";
    }

    static String offerValue(JsonObject coupon) {
        BigDecimal value = new BigDecimal(text(coupon, "preferential"));
        if ("decrement".equals(text(coupon, "preferentialType"))) {
            return value.stripTrailingZeros().toPlainString();
        }
        return BigDecimal.ONE.subtract(value).movePointRight(2).stripTrailingZeros().toPlainString();
    }

    /**
     * What the coupon takes off order lines ([{productId, quantity, price}]): its amount, or its
     * rate's share, of the lines it covers; null when the covered lines don't reach its target.
     */
    static BigDecimal discount(JsonObject coupon, List<JsonObject> lines) {
        BigDecimal covered = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            if (!coupon.has("products") || coupon.getAsJsonArray("products").contains(line.get("productId"))) {
                covered = covered.add(new BigDecimal(text(line, "price")).multiply(new BigDecimal(text(line, "quantity"))));
            }
        }
        if (covered.signum() == 0 || covered.compareTo(coupon.get("targetAmount").getAsBigDecimal()) < 0) {
            return null;
        }
        BigDecimal value = new BigDecimal(text(coupon, "preferential"));
        if ("decrement".equals(text(coupon, "preferentialType"))) {
            return value.min(covered);
        }
        return covered.multiply(BigDecimal.ONE.subtract(value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** What the held coupon that the number names takes off the lines, or null (none, or not usable). */
    static BigDecimal applied(ShopData data, JsonObject member, String number, List<JsonObject> lines) {
        JsonObject coupon = number.isEmpty() ? null : coupon(data, member, number);
        return coupon == null || !holds(member, "coupons", coupon) ? null : discount(coupon, lines);
    }

    /** ConfirmOrderCoupon rows: the member's unused coupons, usable (canUse 1) or not for the lines. */
    static JsonArray checkoutCoupons(ShopData data, Call call, JsonObject member, List<JsonObject> lines) {
        JsonArray rows = new JsonArray();
        if (!member.has("coupons")) {
            return rows;
        }
        List<JsonElement> seen = new ArrayList<>();
        for (JsonElement id : member.getAsJsonArray("coupons")) {
            JsonObject coupon = find(data.array("couponCenter"), "id", id.getAsString());
            if (coupon == null || seen.contains(id)) {
                continue;
            }
            seen.add(id);
            boolean usable = discount(coupon, lines) != null;
            JsonObject row = new JsonObject();
            row.addProperty("id", id.getAsString());
            row.addProperty("barcode", barcode(member, id.getAsString()));
            row.addProperty("version", "1");
            row.addProperty("title", text(coupon, "name"));
            row.addProperty("remark", text(coupon, "usageRules"));
            row.addProperty("imageUrl", text(coupon, "image"));
            row.addProperty("preferentialType", couponType(coupon));
            row.addProperty("theMoney", offerValue(coupon));
            row.addProperty("targetAmount", text(coupon, "targetAmount"));
            row.addProperty("startDate", text(coupon, "startTime"));
            row.addProperty("endDate", text(coupon, "endTime"));
            row.addProperty("canUse", usable ? 1 : 0);
            row.addProperty("message", usable ? "" : data.translate(call, "OrderBelowCouponAmountOrProducts"));
            rows.add(row);
        }
        return rows;
    }

    /** The member's coupon order with the id, or null. */
    private static JsonObject couponOrder(ShopData data, Call call, String orderId) {
        JsonObject member = data.member(call);
        JsonObject order = find(data.array("couponOrders"), "orderId", orderId.trim());
        if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
            return null;
        }
        return order;
    }

    /** {number, amount} of the unpaid order or (category Coupon) coupon order to pay, or null. */
    private static String[] toPay(ShopData data, Call call) {
        JsonObject member = data.member(call);
        if ("Coupon".equals(call.param("category"))) {
            JsonObject order = couponOrder(data, call, call.param("orderId"));
            return order == null || order.get("paid").getAsBoolean() ? null : new String[]{text(order, "orderId"), text(order, "price")};
        }
        JsonObject order = find(data.array("orders"), "orderId", call.param("orderId").trim());
        if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))
                || order.get("status").getAsInt() != 1) {
            return null;
        }
        return new String[]{text(order, "orderNo"), text(order, "moneyOrder")};
    }

    /** An id of the pay request in the form the app decrypts (DESUtil.DecryptDoNet: DES, Base64). */
    private static String des(String plain) throws Exception {
        byte[] key = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
