/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the member screens' own calls: the login screen's entry settings, the password
 * reset, a promotion message and an order's delivery notes.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class MemberScreenApi {
    /** The fields of the profile screens' editors (MemberModifyActivity, address and pickers). */
    private static final String[] PROFILE = {"memberName", "lastName", "salutation", "sex", "birthday", "fax",
            "address", "city", "country", "zipCode", "industry"};

    private MemberScreenApi() {
    }

    static void register(ShopServer server) {
        // LoginOrRegistEnterBean: data.json's "loginEnter".
        server.add("Account/GetLoginOrRegistEnterV6", call -> ok(server.data().object("loginEnter")));

        // {code, message}: a new password for the member of the e-mail address, or of the area and
        // phone, with the verification code that was sent to it.
        server.add("Account/ResetPasswordV5", call -> {
            ShopData data = server.data();
            JsonObject member = null;
            for (JsonElement element : data.array("members")) {
                JsonObject candidate = element.getAsJsonObject();
                boolean byEmail = call.has("email") && call.param("email").equalsIgnoreCase(text(candidate, "email"));
                boolean byPhone = call.has("phone") && call.param("phone").equals(text(candidate, "phone"))
                        && call.param("area").equals(text(candidate, "areaCode"));
                if (byEmail || byPhone) {
                    member = candidate;
                }
            }
            if (member == null) {
                return error(1, data.translate(call, "NoMemberHasThisEmailOrPhone"));
            }
            if (!call.has("password")) {
                return error(1, data.translate(call, "PleaseEnterYourPassword"));
            }
            String sentTo = call.has("email") ? MemberApi.emailKey(call.param("email")) : MemberApi.phoneKey(call.param("area"), call.param("phone"));
            if (!MemberApi.useCode(data, sentTo, call.param("code"))) {
                return MemberApi.wrongCode(data, call);
            }
            member.addProperty("password", call.param("password"));
            JsonObject answer = ok(null);
            answer.addProperty("message", data.translate(call, "ThePasswordIsChanged"));
            return answer;
        });

        // PromotionsPushDetailBean: one message of data.json's "promotions".
        server.add("PushMessage/GetPromotionsDetail", call -> {
            JsonObject message = find(server.data().array("promotions"), "messageId", call.param("messageId"));
            return message == null ? error(1, "Unknown message") : ok(message);
        });

        // {code, message}: the member's profile fields that the request names.
        server.add("Member/UpdateInfoV6", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            for (String field : PROFILE) {
                if (call.has(field)) {
                    member.addProperty(field, call.param(field));
                }
            }
            return ok(null);
        });

        // AccountSafeBean: the member's login name, password, e-mail and phone bindings.
        server.add("Member/GetSafeContentV5", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonObject safe = new JsonObject();
            safe.addProperty("hasPassword", text(member, "password").isEmpty() ? 0 : 1);
            safe.addProperty("loginName", text(member, "loginName"));
            JsonObject email = new JsonObject();
            email.addProperty("email", text(member, "email"));
            email.addProperty("bind", text(member, "email").isEmpty() ? 0 : 1);
            email.addProperty("emailVerify", text(member, "email").isEmpty() ? 0 : 1);
            safe.add("emailSet", email);
            JsonObject phone = new JsonObject();
            phone.addProperty("phone", text(member, "phone"));
            phone.addProperty("bind", text(member, "phone").isEmpty() ? 0 : 1);
            phone.addProperty("smsVerify", text(member, "phone").isEmpty() ? 0 : 1);
            safe.add("phoneSet", phone);
            safe.add("third", new JsonArray());
            return ok(safe);
        });

        // {code, message}: a new password when the old one is right.
        server.add("Member/PwdUpdatePwdV6", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            if (!call.param("oldPassword").equals(text(member, "password"))) {
                return error(1, server.data().translate(call, "TheOldPasswordIsWrong"));
            }
            member.addProperty("password", call.param("newPassword"));
            JsonObject answer = ok(null);
            answer.addProperty("message", server.data().translate(call, "ThePasswordIsChanged"));
            return answer;
        });

        // GetCouponBean: a page of data.json's "couponCenter", each with the showStatus that its
        // dates, the member's coupons, its price and its points give it; a rate coupon is a
        // "Discount" of its percentage off, as the centre's rows show it.
        server.add("Preferential/GetCouponCenterList", call -> {
            JsonArray all = new JsonArray();
            JsonObject member = server.data().member(call);
            String today = java.time.LocalDate.now().toString();
            for (JsonElement element : server.data().array("couponCenter")) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.addProperty("preferential", CheckoutApi.offerValue(coupon));
                coupon.addProperty("preferentialType", CheckoutApi.couponType(coupon));
                coupon.addProperty("showStatus", text(coupon, "startTime").compareTo(today) > 0 ? 0
                        : text(coupon, "endTime").compareTo(today) < 0 ? 5
                        : member != null && CheckoutApi.holds(member, "coupons", coupon) ? 4
                        : coupon.get("price").getAsDouble() > 0 ? 3 : coupon.get("integral").getAsInt() > 0 ? 2 : 1);
                all.add(coupon);
            }
            int size = Math.max(1, call.intParam("pageSize", 10));
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray items = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
                items.add(all.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", index);
            page.addProperty("totalPages", Math.max(1, (all.size() + size - 1) / size));
            page.addProperty("itemsPerPage", size);
            page.addProperty("totalItems", all.size());
            page.add("items", items);
            return ok(page);
        });

        // CouponV5Bean: a page of the member's coupons (type 2: unused, 1: used, 3: expired
        // unused ones), each one of data.json's "couponCenter".
        server.add("Preferential/getlistV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonArray mine = new JsonArray();
            String list = call.param("type").equals("1") ? "usedCoupons" : "coupons";
            if (member != null && member.has(list)) {
                for (JsonElement id : member.getAsJsonArray(list)) {
                    JsonObject coupon = find(data.array("couponCenter"), "id", id.getAsString());
                    if (!list.equals("usedCoupons") && call.param("type").equals("3") != text(coupon, "endTime").compareTo(java.time.LocalDate.now().toString()) < 0) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("couponId", id.getAsString());
                    item.addProperty("title", text(coupon, "name"));
                    item.addProperty("barcode", "C" + id.getAsString() + text(member, "memberId"));
                    item.addProperty("type", CheckoutApi.couponType(coupon));
                    item.addProperty("conditionsOfUse", text(coupon, "usageRules"));
                    item.addProperty("remark", text(coupon, "howToUse"));
                    item.addProperty("startDate", text(coupon, "startTime"));
                    item.addProperty("endDate", text(coupon, "endTime"));
                    item.addProperty("isAvailable", call.param("type").equals("2") ? 1 : 0);
                    item.addProperty("offerValue", CheckoutApi.offerValue(coupon));
                    item.addProperty("currency", "HK$");
                    item.addProperty("imageurl", text(coupon, "image"));
                    mine.add(item);
                }
            }
            int size = 10;
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray items = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
                items.add(mine.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", index);
            page.addProperty("totalPages", Math.max(1, (mine.size() + size - 1) / size));
            page.addProperty("count", mine.size());
            page.add("data", items);
            return ok(page);
        });

        // ConversionCouponBean: a free coupon becomes the member's at once (orderStatus 1); a
        // coupon with a price makes an unpaid coupon order of quantity times the price.
        server.add("Preferential/BuyCouponV2", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonObject coupon = find(data.array("couponCenter"), "id", call.param("couponId"));
            if (member == null || coupon == null) {
                return error(1, member == null ? "Please log in" : "Unknown coupon");
            }
            int quantity = Math.max(1, call.intParam("quantity", 1));
            java.math.BigDecimal price = coupon.get("price").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(quantity));
            JsonObject result = new JsonObject();
            if (price.signum() == 0) {
                if (!member.has("coupons")) {
                    member.add("coupons", new JsonArray());
                }
                member.getAsJsonArray("coupons").add(coupon.get("id"));
                result.addProperty("orderStatus", 1);
            } else {
                JsonObject order = new JsonObject();
                order.addProperty("orderId", "C" + data.nextId());
                order.addProperty("memberId", text(member, "memberId"));
                order.add("couponId", coupon.get("id"));
                order.addProperty("quantity", quantity);
                order.addProperty("price", price.setScale(2).toPlainString());
                order.addProperty("paid", false);
                data.array("couponOrders").add(order);
                result.addProperty("orderStatus", 0);
                result.addProperty("orderId", text(order, "orderId"));
                result.addProperty("price", text(order, "price"));
            }
            return ok(result);
        });

        // NewsBean: data.json's "pushMessages" sent after lastGetTime, with the time of the newest.
        server.add("pushinfo/getlist", call -> {
            long since = call.has("lastGetTime") ? Long.parseLong(call.param("lastGetTime").trim()) : 0;
            long last = since;
            JsonArray messages = new JsonArray();
            for (JsonElement element : server.data().array("pushMessages")) {
                long time = MessageShopApi.millis(text(element.getAsJsonObject(), "Createdate"));
                if (time > since) {
                    messages.add(element);
                    last = Math.max(last, time);
                }
            }
            JsonObject news = new JsonObject();
            news.addProperty("LastGetTime", last);
            news.add("Messages", messages);
            return ShopData.status(news);
        });

        // DeliveNoteBean: the "deliveryNotes" of one of the member's orders.
        server.add("order/GetDeliveNoteListV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonObject order = find(data.array("orders"), "orderId", call.param("orderId"));
            if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
                return error(1, "Unknown order");
            }
            JsonObject list = new JsonObject();
            list.add("list", order.has("deliveryNotes") ? order.get("deliveryNotes") : new JsonArray());
            return ok(list);
        });
    }
}
