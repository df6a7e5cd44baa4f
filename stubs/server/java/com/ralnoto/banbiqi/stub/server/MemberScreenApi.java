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
                return error(1, "No member has this e-mail address or phone number");
            }
            if (!call.param("code").equals(text(data.root, "verificationCode"))) {
                return error(1, "The verification code is wrong");
            }
            if (!call.has("password")) {
                return error(1, "Please enter your password");
            }
            member.addProperty("password", call.param("password"));
            JsonObject answer = ok(null);
            answer.addProperty("message", "The password is changed");
            return answer;
        });

        // PromotionsPushDetailBean: one message of data.json's "promotions".
        server.add("PushMessage/GetPromotionsDetail", call -> {
            JsonObject message = find(server.data().array("promotions"), "messageId", call.param("messageId"));
            return message == null ? error(1, "Unknown message") : ok(message);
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
