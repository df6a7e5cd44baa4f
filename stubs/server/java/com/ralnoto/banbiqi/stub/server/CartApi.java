/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the member's cart.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/** A cart line in data.json: {itemId, childId, quantity, isSelect}. */
final class CartApi {
    /** ShopCartV5Bean's salesType of a line that can be bought / cannot. */
    private static final int SALES_TYPE = 102;
    private static final int INVALID_SALES_TYPE = 136;

    private CartApi() {
    }

    static void register(ShopServer server) {
        // {code, message}: adds quantity of the child product (the same child adds up).
        server.add("shopcart/AddV6", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonObject[] found = ProductApi.child(data, call.param("pOSChildProductId"));
            if (found == null || found[0].get("isSell").getAsInt() == 0) {
                return error(ProductApi.REMOVED, data.translate(call, "HasbeenRemoved"));
            }
            int quantity = call.intParam("quantity", 0);
            if (quantity < 1) {
                return error(1, data.translate(call, "QuantityAtLeastOne"));
            }
            JsonArray cart = member.getAsJsonArray("cart");
            JsonObject line = find(cart, "childId", call.param("pOSChildProductId"));
            int total = quantity + (line == null ? 0 : line.get("quantity").getAsInt());
            if (total > found[1].get("stock").getAsInt()) {
                return error(1, data.translate(data.language(call), "InventoryShortage"));
            }
            if (total > found[0].get("quantityMax").getAsInt()) {
                return error(1, String.format(data.translate(call, "AtMostOfThisProduct"), found[0].get("quantityMax").getAsInt()));
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("itemId", Integer.parseInt(data.nextId()));
                line.addProperty("childId", call.param("pOSChildProductId"));
                cart.add(line);
            }
            line.addProperty("quantity", total);
            line.addProperty("isSelect", 1);
            return ok(null);
        });

        // ShopCartV5Bean: the lines that can be bought (salesList) and those that cannot any
        // more (invalidList: off sale or out of stock).
        server.add("shopcart/GetPagedListV7", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            JsonArray sales = new JsonArray();
            JsonArray invalid = new JsonArray();
            int selected = 0;
            boolean all = true;
            for (JsonElement element : member.getAsJsonArray("cart")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject[] found = ProductApi.child(data, text(line, "childId"));
                if (found == null) {
                    continue;
                }
                JsonObject row = row(found[0], found[1], line, language);
                int stock = found[1].get("stock").getAsInt();
                if (found[0].get("isSell").getAsInt() == 0 || stock < line.get("quantity").getAsInt()) {
                    row.addProperty("salesType", INVALID_SALES_TYPE);
                    row.addProperty("invalidReason", data.translate(language, found[0].get("isSell").getAsInt() == 0 ? "HasbeenRemoved" : "InventoryShortage"));
                    invalid.add(row);
                } else {
                    sales.add(row);
                    if (line.has("gift") && line.get("gift").getAsInt() != 0) {
                        continue;
                    } else if (line.get("isSelect").getAsInt() == 1) {
                        selected += line.get("quantity").getAsInt();
                    } else {
                        all = false;
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("salesList", sales);
            result.add("invalidList", invalid);
            result.addProperty("invalidTotalNum", String.valueOf(invalid.size()));
            result.addProperty("selectNum", String.valueOf(selected));
            result.addProperty("isAllSelect", all && sales.size() > 0 ? 1 : 0);
            JsonObject answer = ok(result);
            answer.addProperty("code", "0");
            return answer;
        });
    }

    /** ShopCartCommonSales: a cart line as the cart shows it. */
    private static JsonObject row(JsonObject product, JsonObject child, JsonObject line, String language) {
        JsonObject row = new JsonObject();
        JsonObject prices = ProductApi.childRow(product, child);
        row.addProperty("productName", local(product.get("name"), language));
        row.addProperty("eshopProductId", text(product, "id"));
        row.addProperty("imgPath", text(product, "image"));
        row.addProperty("quantity", String.valueOf(line.get("quantity").getAsInt()));
        row.addProperty("inventory", child.get("stock").getAsInt());
        // A line's promotion and gift flag as the cart's promotion report left them (PromotionApi).
        row.addProperty("gift", line.has("gift") ? line.get("gift").getAsInt() : 0);
        row.addProperty("category", text(line, "category"));
        row.addProperty("promotionId", line.has("promotionId") ? line.get("promotionId").getAsInt() : 0);
        row.addProperty("giftKey", text(line, "giftKey"));
        row.addProperty("posProductId", text(product, "posProductId"));
        row.addProperty("posChildProductId", text(child, "id"));
        row.addProperty("salesPropertys", ProductApi.childValues(product, child, language));
        row.addProperty("itemId", line.get("itemId").getAsInt());
        row.addProperty("isSuit", 0);
        row.addProperty("salesType", SALES_TYPE);
        row.addProperty("isSelect", line.get("isSelect").getAsInt());
        String sale = text(prices, "SalesPrice");
        boolean discounted = new BigDecimal(sale).compareTo(new BigDecimal(text(prices, "Price"))) < 0;
        row.addProperty("grayPrice", discounted ? text(prices, "Price") : "");
        row.addProperty("showPrice", sale);
        row.addProperty("numPrice", new BigDecimal(sale).doubleValue());
        row.addProperty("quantityPurchaseStr", "");
        row.addProperty("quantityMin", product.get("quantityMin").getAsInt());
        row.addProperty("quantityMax", product.get("quantityMax").getAsInt());
        return row;
    }
}
