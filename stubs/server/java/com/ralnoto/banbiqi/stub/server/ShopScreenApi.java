/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the checkout and pay screens' own calls: the couriers that deliver an order and
 * the pay state of an order.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonObject;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class ShopScreenApi {

    private ShopScreenApi() {
    }

    static void register(ShopServer server) {
        // ExpressCompanyBean: data.json's "expressCompanies", for a member's order.
        server.add("Delivery/GetExpressCompanyV6", call -> {
            ShopData data = server.data();
            if (data.member(call) == null) {
                return error(1, "Please log in");
            }
            JsonObject answer = status(localized(data.array("expressCompanies"), data.language(call)));
            answer.addProperty("status", "100");
            return answer;
        });

        // PaymentHolder: {config: {status}}, status 1 once the member's order has gone past unpaid
        // (order status 2 to 4); no payment is taken here, so an unpaid order stays 0.
        server.add("order/GetOrderStatus", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            JsonObject order = find(data.array("orders"), "orderId", call.param("orderId"));
            if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
                return error(1, "Unknown order");
            }
            int orderStatus = order.get("status").getAsInt();
            JsonObject config = new JsonObject();
            config.addProperty("status", orderStatus >= 2 && orderStatus <= 4 ? 1 : 0);
            JsonObject answer = status(null);
            answer.add("config", config);
            return answer;
        });
    }
}
