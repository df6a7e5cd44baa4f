/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the shop's promotions (asked by the app's promotions page, assets/index.html) and the products
 * that one covers, the cart's promotion report, a product's bundle, search suggestions and a
 * category's banners.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Locale;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * A promotion in data.json's "promotions" (the entries with a promotionId): its category (Gift,
 * SufficeReduction, Single or SufficeGift), texts, allowCoupon, freeShipping, the products (eshop
 * ids) it covers and its rule (Gift: minimumQuantity, givingType, optionalQuantity, gifts;
 * SufficeReduction: threshold, discount; Single: minimumQuantity, mode, optionalQuantity, pricing,
 * exchanges, exchangePrice; SufficeGift: threshold, mode (SufficeToGift: givingType,
 * optionalQuantity, gifts; SufficeToExchange: givingType, optionalQuantity, pricing, exchanges,
 * exchangePrice)).
 * A bundle in "packs": {packId, products, discount}.
 */
final class PromotionApi {
    private PromotionApi() {
    }

    static void register(ShopServer server) {
        // The promotions, each with the child products it covers and its rule, in the language.
        server.add("Promotion/GetPromotionsV5", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray promotions = new JsonArray();
            for (JsonElement element : data.array("promotions")) {
                JsonObject promotion = element.getAsJsonObject();
                if (promotion.has("promotionId")) {
                    promotions.add(promotion(data, promotion, language));
                }
            }
            return ok(promotions);
        });

        // The cart as the app reports it after each edit: quantities, selection, the promotion of
        // each line and the chosen gifts. Lines it leaves out are deleted; itemId 0 is a new line.
        server.add("ShopCart/PromotionReport", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonArray old = member.getAsJsonArray("cart");
            JsonArray cart = new JsonArray();
            for (JsonElement element : new JsonParser().parse(call.param("options")).getAsJsonArray()) {
                JsonObject option = element.getAsJsonObject();
                JsonObject line = find(old, "itemId", text(option, "itemId"));
                if (line == null || "0".equals(text(option, "itemId"))) {
                    line = new JsonObject();
                    line.addProperty("itemId", Integer.parseInt(data.nextId()));
                }
                line.addProperty("childId", text(option, "productId"));
                line.addProperty("quantity", option.get("quantity").getAsInt());
                line.addProperty("isSelect", option.get("isChecked").getAsInt());
                line.addProperty("gift", option.get("gift").getAsInt());
                line.addProperty("category", text(option, "category"));
                JsonElement promotionId = option.get("promotionId");
                line.addProperty("promotionId", promotionId == null || promotionId.isJsonNull() ? 0 : promotionId.getAsInt());
                line.addProperty("giftKey", text(option, "giftKey"));
                cart.add(line);
            }
            member.add("cart", cart);
            return ok(null);
        });

        // ProductCouponBean: the bundle that holds the product (ParentId: its POS product id).
        server.add("EshopProduct/GetPackRelatedProducts", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonObject product = find(data.array("products"), "posProductId", call.param("ParentId"));
            for (JsonElement element : data.array("packs")) {
                JsonObject pack = element.getAsJsonObject();
                if (product == null || !pack.getAsJsonArray("products").contains(product.get("id"))) {
                    continue;
                }
                JsonArray list = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement id : pack.getAsJsonArray("products")) {
                    JsonObject item = find(data.array("products"), "id", id.getAsString());
                    JsonObject child = item.getAsJsonArray("children").get(0).getAsJsonObject();
                    JsonObject prices = ProductApi.childRow(item, child);
                    JsonObject row = new JsonObject();
                    row.addProperty("POSProductId", text(item, "posProductId"));
                    row.addProperty("POSChildProductId", text(child, "id"));
                    row.addProperty("EshopProductId", text(item, "id"));
                    row.addProperty("ProductName", local(item.get("name"), language));
                    row.addProperty("PriceStr", text(prices, "PriceStr"));
                    row.addProperty("SalesPriceStr", text(prices, "SalesPriceStr"));
                    row.addProperty("Price", text(prices, "SalesPrice"));
                    row.addProperty("ImgPath", text(item, "image"));
                    row.addProperty("propertyStr", ProductApi.childValues(item, child, language));
                    list.add(row);
                    total = total.add(new BigDecimal(text(prices, "SalesPrice")));
                }
                JsonObject bundle = new JsonObject();
                bundle.addProperty("PackId", text(pack, "packId"));
                bundle.addProperty("discountPrice", total.subtract(new BigDecimal(text(pack, "discount"))).setScale(2).toPlainString());
                bundle.add("pList", list);
                return status(bundle);
            }
            return status(null);
        });

        // SufficeProductBean: a page of the child products that the promotion covers.
        server.add("promotion/promotion/products", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonObject promotion = find(data.array("promotions"), "promotionId", call.param("promotionId"));
            JsonArray rows = new JsonArray();
            for (JsonElement id : promotion == null ? new JsonArray() : promotion.getAsJsonArray("products")) {
                JsonObject product = find(data.array("products"), "id", id.getAsString());
                for (JsonElement element : product.getAsJsonArray("children")) {
                    JsonObject child = element.getAsJsonObject();
                    JsonObject prices = ProductApi.childRow(product, child);
                    JsonObject row = new JsonObject();
                    row.addProperty("name", local(product.get("name"), language));
                    row.addProperty("image", text(product, "image"));
                    row.addProperty("attribute", ProductApi.childValues(product, child, language));
                    row.addProperty("price", text(prices, "Price"));
                    row.addProperty("salesPrice", text(prices, "SalesPrice"));
                    row.addProperty("parentId", Integer.parseInt(text(product, "posProductId")));
                    row.addProperty("productId", Integer.parseInt(text(child, "id")));
                    row.addProperty("eshopProductId", Integer.parseInt(text(product, "id")));
                    rows.add(row);
                }
            }
            int size = call.intParam("pageSize", 20);
            int index = call.intParam("pageIndex", 1);
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i >= 0 && i < Math.min(rows.size(), index * size); i++) {
                page.add(rows.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("pageIndex", index);
            result.addProperty("pageSize", size);
            result.addProperty("totalPages", (rows.size() + size - 1) / size);
            result.addProperty("totalItems", rows.size());
            result.add("data", page);
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            answer.addProperty("success", true);
            answer.addProperty("unAuthorizedRequest", false);
            return answer;
        });

        // KeywordAutoBean: the names of the products on sale and the hot words that hold the keyword.
        server.add("search/KeywordAssociationv5", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            String keyword = call.param("keyWord").trim().toLowerCase(Locale.ROOT);
            JsonArray words = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonElement product : data.array("products")) {
                    String name = local(product.getAsJsonObject().get("name"), language);
                    if (product.getAsJsonObject().get("isSell").getAsInt() == 1 && name.toLowerCase(Locale.ROOT).contains(keyword)) {
                        words.add(name);
                    }
                }
                JsonArray hot = data.object("keywords").getAsJsonArray(language);
                for (JsonElement word : hot == null ? new JsonArray() : hot) {
                    if (word.getAsString().toLowerCase(Locale.ROOT).contains(keyword) && !words.contains(word)) {
                        words.add(word);
                    }
                }
            }
            return ok(words);
        });

        // ProductListBannerBean: one banner (type 2, a product) per product on sale in the class.
        server.add("class/getbanners", call -> {
            JsonArray banners = new JsonArray();
            for (JsonElement element : server.data().array("products")) {
                JsonObject product = element.getAsJsonObject();
                if (text(product, "classId").equals(call.param("classId")) && product.get("isSell").getAsInt() == 1) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("Type", 2);
                    banner.addProperty("Link", "");
                    banner.addProperty("EshopProductId", text(product, "id"));
                    banner.addProperty("Image", text(product, "image"));
                    banners.add(banner);
                }
            }
            return status(banners);
        });
    }

    /** A promotion as the promotions page reads it. */
    private static JsonObject promotion(ShopData data, JsonObject promotion, String language) {
        JsonObject answer = new JsonObject();
        answer.add("promotionId", promotion.get("promotionId"));
        answer.addProperty("category", text(promotion, "category"));
        answer.addProperty("title", local(promotion.get("title"), language));
        answer.addProperty("guiding", local(promotion.get("guiding"), language));
        answer.addProperty("beginTime", text(promotion, "beginTime"));
        answer.addProperty("endTime", text(promotion, "endTime"));
        answer.add("allowCoupon", promotion.get("allowCoupon"));
        answer.add("freeShipping", promotion.get("freeShipping"));
        JsonArray products = new JsonArray();
        for (JsonElement id : promotion.getAsJsonArray("products")) {
            JsonObject product = find(data.array("products"), "id", id.getAsString());
            for (JsonElement child : product.getAsJsonArray("children")) {
                JsonObject covered = new JsonObject();
                covered.addProperty("productId", text(child.getAsJsonObject(), "id"));
                covered.addProperty("parentId", Integer.parseInt(text(product, "posProductId")));
                products.add(covered);
            }
        }
        answer.add("products", products);
        JsonObject rule = new JsonObject();
        JsonArray params = new JsonArray();
        for (String field : new String[]{"minimumQuantity", "givingType", "optionalQuantity", "threshold", "discount", "mode", "pricing"}) {
            if (promotion.has(field)) {
                rule.add(field, promotion.get(field));
            }
        }
        if (promotion.has("threshold")) {
            params.add(text(promotion, "threshold"));
            params.add(text(promotion, "discount"));
        }
        answer.add("guidingParams", params);
        JsonArray gifts = new JsonArray();
        for (JsonElement id : promotion.has("gifts") ? promotion.getAsJsonArray("gifts") : new JsonArray()) {
            gifts.add(offered(data, id.getAsString(), language));
        }
        rule.add("giftProductList", gifts);
        if (promotion.has("exchanges")) {
            // Single and SufficeGift: the products that the bought ones let the member add at
            // exchangePrice each; Single's in its exchange, SufficeGift's in the rule.
            JsonObject exchange = new JsonObject();
            exchange.addProperty("mode", text(promotion, "mode"));
            exchange.addProperty("optionalQuantity", text(promotion, "optionalQuantity"));
            exchange.addProperty("pricing", text(promotion, "pricing"));
            JsonArray exchanges = new JsonArray();
            for (JsonElement id : promotion.getAsJsonArray("exchanges")) {
                JsonObject offered = offered(data, id.getAsString(), language);
                offered.addProperty("reduction", offered.get("salesPrice").getAsDouble() - Double.parseDouble(text(promotion, "exchangePrice")));
                exchanges.add(offered);
            }
            exchange.add("exchangeProductList", exchanges);
            if ("SufficeGift".equals(text(promotion, "category"))) {
                rule.add("exchangeProductList", exchanges);
            } else {
                rule.add("exchange", exchange);
            }
        }
        answer.add("rule", rule);
        return answer;
    }

    /** ExchangeProductListBean: a gift or an exchange product (its first child) at its sale price. */
    private static JsonObject offered(ShopData data, String id, String language) {
        JsonObject product = find(data.array("products"), "id", id);
        JsonObject child = product.getAsJsonArray("children").get(0).getAsJsonObject();
        JsonObject gift = new JsonObject();
        gift.addProperty("productId", text(child, "id"));
        gift.addProperty("parentId", text(product, "posProductId"));
        gift.addProperty("name", local(product.get("name"), language));
        gift.addProperty("attribute", ProductApi.childValues(product, child, language));
        gift.addProperty("quantity", "1");
        gift.addProperty("image", text(product, "image"));
        gift.addProperty("salesPrice", new BigDecimal(text(product, "salesPrice")).doubleValue());
        return gift;
    }
}
