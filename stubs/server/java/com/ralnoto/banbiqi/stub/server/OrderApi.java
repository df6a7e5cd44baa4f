/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of checkout and orders. No payment is taken: an order stays unpaid until the app
 * chooses cash on delivery.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * An order in data.json: {orderId, orderNo, memberId, status, createDate, lines [{childId,
 * productId, quantity, price, grayPrice}], moneyProducts, freight, moneyOrder, delivery, address,
 * remark}, and as checkout gives them pickupShop, deliveryDate, deliveryTime, coupon, moneyCoupon,
 * moneyPromotion (what the promotions took off). Prices are the site's; checkout shows its totals
 * in the currency asked for. Status: 1 unpaid, 2 to ship, 3 shipping, 4 completed, 5 cancelled
 * (the order list's pages ask for status + 1; page 1 is all).
 */
final class OrderApi {
    /** SubmitOrderV5Bean codes of a refused order (the app shows the message). */
    private static final int NO_ADDRESS = 220101;
    private static final int NO_STOCK = 220103;
    private static final String[] STATUS_FLAGS = {"", "Unpaid", "Tobeshipped", "Deliveryof", "OrderCompleted", "Cancelled"};

    private OrderApi() {
    }

    static void register(ShopServer server) {
        // SendTypeBeanV6: the ways to receive an order.
        server.add("checkout/GetSendTypeV6", call -> ok(localized(server.data().array("sendTypes"), server.data().language(call))));

        // ComfirmOrderBeanV2: the prices of the lines to buy (posChildProduct, else the cart's
        // selected lines) under their promotions, with freight when delivered (isDelivery 1).
        server.add("ConfirmOrder/ShopingConfimOrderV7", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            BigDecimal rate = data.exchangeRate(call);
            JsonArray valid = new JsonArray();
            JsonArray invalid = new JsonArray();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            BigDecimal products = BigDecimal.ZERO;
            List<JsonObject> priced = new ArrayList<>();
            for (JsonObject line : lines(data, member, call)) {
                JsonObject[] found = ProductApi.child(data, text(line, "childId"));
                JsonObject row = new JsonObject();
                if (found == null) {
                    row.addProperty("posChildProductId", text(line, "childId"));
                    row.addProperty("reason", data.translate(call, "HasbeenRemoved"));
                    invalid.add(row);
                    continue;
                }
                JsonObject prices = ProductApi.childRow(found[0], found[1]);
                JsonObject charged = pricedLine(data, found, line);
                row.addProperty("eshopProductId", text(found[0], "id"));
                row.addProperty("posChildProductId", text(found[1], "id"));
                row.addProperty("productName", local(found[0].get("name"), language));
                row.addProperty("title", "");
                row.addProperty("mode", "");
                row.addProperty("category", "");
                row.addProperty("quantity", text(line, "quantity"));
                row.addProperty("showPrice", text(charged, "price"));
                row.addProperty("grayPrice", text(prices, "Price"));
                row.addProperty("imgPath", text(found[0], "image"));
                row.addProperty("salesPropertys", ProductApi.childValues(found[0], found[1], language));
                String problem = problem(data, found, line.get("quantity").getAsInt(), language);
                if (problem != null) {
                    row.addProperty("reason", problem);
                    invalid.add(row);
                } else {
                    row.addProperty("reason", "");
                    priced.add(charged);
                    products = products.add(new BigDecimal(text(charged, "price")).multiply(new BigDecimal(text(line, "quantity"))));
                    JsonObject promotion = find(data.array("promotions"), "promotionId", text(charged, "promotionId"));
                    if (promotion == null) {
                        valid.add(row);
                    } else {
                        addToPromotion(groups, promotion, language, row, charged);
                    }
                }
            }
            BigDecimal freight = freight(data, call, products);
            BigDecimal off = CheckoutApi.applied(data, member, call.param("couponNumber").trim(), priced);
            BigDecimal saved = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> discount : promotionDiscounts(data, priced).entrySet()) {
                groups.get(discount.getKey()).addProperty("discount", money(discount.getValue().multiply(rate)));
                saved = saved.add(discount.getValue());
            }
            JsonObject list = new JsonObject();
            JsonArray promotionsSales = new JsonArray();
            groups.values().forEach(promotionsSales::add);
            list.add("promotionsSalesList", promotionsSales);
            list.add("unPromotionSalesList", valid);
            list.add("invalidList", invalid);
            list.addProperty("moneyItemSurcharge", "0");
            list.addProperty("moneyItemFreight", money(freight.multiply(rate)));
            JsonObject result = new JsonObject();
            // moneyProducts goes back to the coupon check (Preferential/AddScan) in the site's
            // currency; what checkout shows is in the currency asked for.
            result.addProperty("moneyProducts", money(products));
            result.addProperty("moneyProductsStr", money(products.multiply(rate)));
            result.addProperty("moneyFreightTotal", money(freight.multiply(rate)));
            BigDecimal order = products.add(freight).subtract(off == null ? BigDecimal.ZERO : off).subtract(saved);
            result.addProperty("moneyOrder", money(order.multiply(rate)));
            result.addProperty("moneyCoupon", off == null ? "0" : money(off.multiply(rate)));
            result.addProperty("totalDiscount", saved.signum() == 0 ? "0" : money(saved.multiply(rate)));
            for (String zero : new String[]{"moneyIntegral", "moneyTax", "moneySurcharge", "integralUseQuantity"}) {
                result.addProperty(zero, "0");
            }
            result.addProperty("integralUnavailable", "");
            result.addProperty("couponUnavailable", off == null && call.has("couponNumber") ? data.translate(call, "CouponCannotBeUsed") : "");
            result.addProperty("integralStatus", 0);
            result.addProperty("couponStatus", off == null ? 0 : 1);
            result.addProperty("availableIntegral", 0);
            result.addProperty("integralErrorStatus", 0);
            result.addProperty("fullOffer", "");
            result.add("couponList", CheckoutApi.checkoutCoupons(data, call, member, priced));
            result.add("productList", list);
            JsonObject answer = ok(result);
            answer.addProperty("code", "0");
            return answer;
        });

        // SubmitOrderV5Bean: makes the order (unpaid), takes the stock and the bought cart lines.
        server.add("ConfirmOrder/SubmitOrderv6", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            boolean delivered = delivered(call);
            JsonObject address = delivered ? find(member.getAsJsonArray("addresses"), "AddressId", call.param("addressId")) : null;
            if (delivered && address == null) {
                return error(NO_ADDRESS, data.translate(language, "SelectShippingAddress"));
            }
            // Collected orders name their pickup point (addressId, isDelivery 0), shop (shopId, 2)
            // or the cabinet at a shop (edCode "ED" and its id, 3).
            JsonObject shop = find(data.array("shops"), "id", "3".equals(call.param("isDelivery")) ? call.param("edCode").replaceFirst("^ED", "")
                    : call.param("0".equals(call.param("isDelivery")) ? "addressId" : "shopId"));
            if (!delivered && shop == null) {
                return error(NO_ADDRESS, data.translate(language, "PleaseChooseShop"));
            }
            List<JsonObject> lines = lines(data, member, call);
            if (lines.isEmpty()) {
                return error(NO_STOCK, data.translate(language, "noProducts"));
            }
            JsonArray orderLines = new JsonArray();
            List<JsonObject> priced = new ArrayList<>();
            BigDecimal products = BigDecimal.ZERO;
            for (JsonObject line : lines) {
                JsonObject[] found = ProductApi.child(data, text(line, "childId"));
                int quantity = line.get("quantity").getAsInt();
                String problem = found == null ? data.translate(language, "HasbeenRemoved") : problem(data, found, quantity, language);
                if (problem != null) {
                    return error(NO_STOCK, problem);
                }
                JsonObject prices = ProductApi.childRow(found[0], found[1]);
                JsonObject charged = pricedLine(data, found, line);
                JsonObject orderLine = new JsonObject();
                orderLine.addProperty("childId", text(found[1], "id"));
                orderLine.addProperty("productId", text(found[0], "id"));
                orderLine.addProperty("quantity", quantity);
                orderLine.addProperty("price", text(charged, "price"));
                orderLine.addProperty("grayPrice", text(prices, "Price"));
                orderLines.add(orderLine);
                priced.add(charged);
                products = products.add(new BigDecimal(text(charged, "price")).multiply(BigDecimal.valueOf(quantity)));
            }
            for (JsonElement element : orderLines) {
                JsonObject orderLine = element.getAsJsonObject();
                JsonObject child = ProductApi.child(data, text(orderLine, "childId"))[1];
                child.addProperty("stock", child.get("stock").getAsInt() - orderLine.get("quantity").getAsInt());
                JsonObject cartLine = find(member.getAsJsonArray("cart"), "childId", text(orderLine, "childId"));
                if (cartLine != null && !"1".equals(call.param("isbuynow"))) {
                    member.getAsJsonArray("cart").remove(cartLine);
                }
            }
            BigDecimal freight = freight(data, call, products);
            BigDecimal off = CheckoutApi.applied(data, member, call.param("couponNumber").trim(), priced);
            BigDecimal saved = BigDecimal.ZERO;
            for (BigDecimal discount : promotionDiscounts(data, priced).values()) {
                saved = saved.add(discount);
            }
            JsonObject order = new JsonObject();
            String id = data.nextId();
            order.addProperty("orderId", id);
            order.addProperty("orderNo", "SO" + id);
            order.addProperty("memberId", text(member, "memberId"));
            order.addProperty("status", 1);
            order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            order.add("lines", orderLines);
            order.addProperty("moneyProducts", money(products));
            order.addProperty("freight", money(freight));
            order.addProperty("moneyOrder", money(products.add(freight).subtract(off == null ? BigDecimal.ZERO : off).subtract(saved)));
            order.addProperty("moneyPromotion", money(saved));
            order.addProperty("delivery", call.has("isDelivery") ? call.param("isDelivery") : "1");
            if (address != null) {
                order.add("address", MemberApi.address(data, address, language));
            }
            if (shop != null) {
                order.add("pickupShop", shop.get("id"));
            }
            int timeId = call.intParam("timeId", 0);
            List<String> slots = CheckoutApi.slots(data, call.param("isDelivery"), call.param("shopId"));
            order.addProperty("deliveryDate", call.param("deliveryDate"));
            order.addProperty("deliveryTime", (call.param("deliveryDate") + " " + (timeId > 0 && timeId <= slots.size() ? slots.get(timeId - 1) : "")).trim());
            if (off != null) {
                JsonObject coupon = CheckoutApi.coupon(data, member, call.param("couponNumber").trim());
                member.getAsJsonArray("coupons").remove(coupon.get("id"));
                if (!member.has("usedCoupons")) {
                    member.add("usedCoupons", new JsonArray());
                }
                member.getAsJsonArray("usedCoupons").add(coupon.get("id"));
                order.add("coupon", coupon.get("id"));
                order.addProperty("moneyCoupon", money(off));
            }
            order.addProperty("remark", call.param("remark"));
            data.array("orders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("orderId", id);
            result.addProperty("orderNo", "SO" + id);
            result.addProperty("isSuccess", 1);
            result.addProperty("canPay", 1);
            JsonObject answer = ok(result);
            answer.addProperty("code", "0");
            return answer;
        });

        // OrderListBeanV5: the member's orders of a tab (status 0 all, 1 to 4), newest first.
        server.add("order/getPagedlistV6", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            // The list's pages send 1 (all) to 5 (completed), one more than the order's status.
            int status = call.intParam("status", 1) - 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.array("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (text(order, "memberId").equals(text(member, "memberId"))
                        && (status == 0 || order.get("status").getAsInt() == status)) {
                    found.add(0, order);
                }
            }
            int size = Math.max(1, call.intParam("pageSize", 10));
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonArray rows = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
                rows.add(listRow(data, found.get(i), language));
            }
            JsonObject result = new JsonObject();
            result.addProperty("currentPage", index);
            result.addProperty("count", found.size());
            result.addProperty("totalPages", Math.max(1, (found.size() + size - 1) / size));
            result.add("orderList", rows);
            JsonObject answer = ok(result);
            answer.addProperty("code", "0");
            return answer;
        });

        // OrderDetailBeanV7.
        server.add("order/DetailV7", call -> {
            ShopData data = server.data();
            JsonObject order = order(data, call, call.param("orderId"));
            if (order == null) {
                return error(1, "Unknown order");
            }
            return ok(detail(data, order, data.language(call)));
        });

        // {code 0, status 100, message}: cancels an unpaid order and gives its stock back.
        server.add("order/CancelOrder", call -> {
            ShopData data = server.data();
            JsonObject order = order(data, call, call.param("orderId"));
            if (order == null) {
                return error(1, "Unknown order");
            }
            if (order.get("status").getAsInt() != 1) {
                return error(1, data.translate(call, "OnlyUnpaidOrderCanBeCancelled"));
            }
            order.addProperty("status", 5);
            for (JsonElement element : order.getAsJsonArray("lines")) {
                JsonObject[] found = ProductApi.child(data, text(element.getAsJsonObject(), "childId"));
                if (found != null) {
                    found[1].addProperty("stock", found[1].get("stock").getAsInt() + element.getAsJsonObject().get("quantity").getAsInt());
                }
            }
            return done(data.translate(call, "Cancelled"));
        });

        // {code, message}: deletes cancelled or completed orders (orderId "[id, ..]").
        server.add("order/DeleteOrderV5", call -> {
            ShopData data = server.data();
            JsonArray ids = new JsonParser().parse(call.has("orderId") ? call.param("orderId") : "[]").getAsJsonArray();
            for (JsonElement id : ids) {
                JsonObject order = order(data, call, id.getAsString());
                if (order == null || order.get("status").getAsInt() < 4) {
                    return error(1, data.translate(call, "OrderCannotBeDeleted"));
                }
                data.array("orders").remove(order);
            }
            return done(data.translate(call, "Deleted"));
        });

        // {code, message}: puts the order's lines in the cart again.
        server.add("Order/BuyAgain", call -> {
            ShopData data = server.data();
            JsonObject order = order(data, call, call.param("orderId"));
            if (order == null) {
                return error(1, "Unknown order");
            }
            JsonArray cart = data.member(call).getAsJsonArray("cart");
            for (JsonElement element : order.getAsJsonArray("lines")) {
                JsonObject orderLine = element.getAsJsonObject();
                JsonObject line = find(cart, "childId", text(orderLine, "childId"));
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("itemId", Integer.parseInt(data.nextId()));
                    line.addProperty("childId", text(orderLine, "childId"));
                    line.addProperty("quantity", 0);
                    cart.add(line);
                }
                line.addProperty("quantity", line.get("quantity").getAsInt() + orderLine.get("quantity").getAsInt());
                line.addProperty("isSelect", 1);
            }
            return done("OK");
        });
    }

    /** The pay ways that need no payment service: their paytype codes and the status they give. */
    private static final String[][] OFFLINE_PAY = {{"1", "CashOnDelivery", "2"}, {"2", "BankTransfer", "1"}, {"3", "PurchaseOrder", "2"}};

    static void registerPay(ShopServer server) {
        // PayStyleBean: the pay ways offered.
        server.add("checkout/getPayType", call -> {
            JsonObject answer = status(localized(server.data().array("payTypes"), server.data().language(call)));
            answer.addProperty("status", "100");
            return answer;
        });

        // PrePay: the amount to pay for an unpaid order.
        server.add("checkout/PrePay", call -> {
            ShopData data = server.data();
            JsonObject order = order(data, call, call.param("orderId"));
            if (order == null || order.get("status").getAsInt() != 1) {
                return error(1, "Unknown order");
            }
            if (find(data.array("payTypes"), "Flag", call.param("paymentFlag")) == null) {
                return error(1, "Unknown pay way: " + call.param("paymentFlag"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalPriceStr", text(order, "moneyOrder"));
            result.addProperty("totalPrice", new BigDecimal(text(order, "moneyOrder")).doubleValue());
            result.addProperty("Currency", text(data.array("currencies").get(0).getAsJsonObject(), "CurrencySymbol"));
            JsonObject answer = status(result);
            answer.addProperty("status", "100");
            return answer;
        });

        // {status "100", msg}: an unpaid order is to be paid offline (paytype 1 cash on delivery,
        // 2 bank transfer, 3 purchase order); cash and purchase orders go on to shipping.
        server.add("checkout/SetCashOnDelivery", call -> {
            ShopData data = server.data();
            JsonObject order = order(data, call, call.param("orderId"));
            if (order == null || order.get("status").getAsInt() != 1) {
                return error(1, "Unknown order");
            }
            for (String[] way : OFFLINE_PAY) {
                if (way[0].equals(call.param("paytype"))) {
                    order.addProperty("payment", way[1]);
                    order.addProperty("status", Integer.parseInt(way[2]));
                    return done("OK");
                }
            }
            return error(1, "Unknown paytype: " + call.param("paytype"));
        });
    }

    private static JsonObject done(String message) {
        JsonObject answer = ok(null);
        answer.addProperty("message", message);
        answer.addProperty("status", "100");
        answer.addProperty("msg", message);
        return answer;
    }

    /**
     * The lines to buy: posChildProduct ([{pOSChildProductId, quantity}]), each with the promotion
     * that the cart's jsonStr names for it (options), and the gifts (gift 2, with the line they go
     * with) and exchanged products (gift 1) chosen there (selectedList); else the cart's selected
     * lines, which hold them as the cart's promotion report left them.
     */
    private static List<JsonObject> lines(ShopData data, JsonObject member, Call call) {
        List<JsonObject> lines = new ArrayList<>();
        if (call.has("posChildProduct")) {
            JsonObject cart = call.param("jsonStr").trim().startsWith("{") ? new JsonParser().parse(call.param("jsonStr")).getAsJsonObject() : new JsonObject();
            JsonArray options = cart.has("options") ? cart.getAsJsonArray("options") : new JsonArray();
            for (JsonElement element : new JsonParser().parse(call.param("posChildProduct")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("childId", text(item, "pOSChildProductId"));
                line.addProperty("quantity", item.has("quantity") ? item.get("quantity").getAsInt() : 1);
                JsonObject option = find(options, "productId", text(item, "pOSChildProductId"));
                if (option != null && option.has("promotionId")) {
                    line.add("promotionId", option.get("promotionId"));
                }
                lines.add(line);
            }
            for (JsonElement element : cart.has("selectedList") ? cart.getAsJsonArray("selectedList") : new JsonArray()) {
                JsonObject chosen = element.getAsJsonObject();
                JsonObject promotion = find(data.array("promotions"), "promotionId", text(chosen, "promotionId"));
                JsonObject line = new JsonObject();
                line.addProperty("childId", text(chosen, "productId"));
                line.addProperty("quantity", chosen.get("quantity").getAsInt());
                line.add("promotionId", chosen.get("promotionId"));
                line.addProperty("gift", promotion != null && "Single".equalsIgnoreCase(text(promotion, "category"))
                        || "SufficeToExchange".equalsIgnoreCase(text(chosen, "sufficeMode")) ? 1 : 2);
                line.addProperty("giftKey", text(chosen, "mainPOSChildProductId"));
                lines.add(line);
            }
        } else {
            for (JsonElement element : member.getAsJsonArray("cart")) {
                if (element.getAsJsonObject().get("isSelect").getAsInt() == 1) {
                    lines.add(element.getAsJsonObject());
                }
            }
        }
        return lines;
    }

    /**
     * A line to buy as its promotion prices it, as coupons and promotions read it: {productId,
     * quantity, price, promotionId, gift, giftKey}. Its promotion is the one that the cart's
     * report names, while that one covers the product or the line is its chosen gift (gift 2) or
     * exchanged product (gift 1); a line that names none takes the first that covers the product,
     * as the promotions page (assets/index.html) does. A chosen gift costs nothing, an exchanged
     * product its promotion's exchangePrice, any other line its sale price.
     */
    private static JsonObject pricedLine(ShopData data, JsonObject[] found, JsonObject line) {
        int gift = line.has("gift") ? line.get("gift").getAsInt() : 0;
        int named = line.has("promotionId") ? line.get("promotionId").getAsInt() : 0;
        JsonObject promotion = null;
        for (JsonElement element : data.array("promotions")) {
            JsonObject candidate = element.getAsJsonObject();
            boolean covers = candidate.has("products") && candidate.getAsJsonArray("products").contains(found[0].get("id"));
            if (candidate.has("promotionId") && (named == 0 ? covers && promotion == null
                    : candidate.get("promotionId").getAsInt() == named && (covers || gift != 0))) {
                promotion = candidate;
            }
        }
        String price = text(ProductApi.childRow(found[0], found[1]), "SalesPrice");
        if (gift == 2) {
            price = "0.00";
        } else if (gift == 1 && promotion != null && promotion.has("exchangePrice")) {
            price = text(promotion, "exchangePrice");
        }
        JsonObject priced = new JsonObject();
        priced.add("productId", found[0].get("id"));
        priced.add("quantity", line.get("quantity"));
        priced.addProperty("price", price);
        priced.addProperty("promotionId", promotion == null ? 0 : promotion.get("promotionId").getAsInt());
        priced.addProperty("gift", gift);
        priced.addProperty("giftKey", text(line, "giftKey"));
        return priced;
    }

    /**
     * Puts a checkout row in its promotion's PromotionsSales: a bought line in productItem, a
     * chosen gift in the selectedGiftList of the line that it goes with (giftKey), else (an
     * exchanged product, a gift for the whole promotion) in exchangeList.
     */
    private static void addToPromotion(Map<String, JsonObject> groups, JsonObject promotion, String language, JsonObject row, JsonObject priced) {
        JsonObject group = groups.get(text(promotion, "promotionId"));
        if (group == null) {
            group = new JsonObject();
            group.addProperty("title", local(promotion.get("title"), language));
            group.addProperty("category", text(promotion, "category"));
            group.addProperty("mode", text(promotion, "mode"));
            group.addProperty("isFixedPrice", 0);
            group.addProperty("discount", "");
            group.add("productItem", new JsonArray());
            group.add("exchangeList", new JsonArray());
            groups.put(text(promotion, "promotionId"), group);
        }
        JsonObject bought = find(group.getAsJsonArray("productItem"), "posChildProductId", text(priced, "giftKey"));
        if (priced.get("gift").getAsInt() == 0) {
            group.getAsJsonArray("productItem").add(row);
        } else if (priced.get("gift").getAsInt() == 2 && bought != null) {
            if (!bought.has("selectedGiftList")) {
                bought.add("selectedGiftList", new JsonArray());
            }
            bought.getAsJsonArray("selectedGiftList").add(row);
        } else {
            group.getAsJsonArray("exchangeList").add(row);
        }
    }

    /**
     * What the spend-and-save promotions (SufficeReduction) take off the priced lines, by
     * promotion id: its discount where its lines together reach its threshold.
     */
    private static Map<String, BigDecimal> promotionDiscounts(ShopData data, List<JsonObject> priced) {
        Map<String, BigDecimal> spent = new LinkedHashMap<>();
        for (JsonObject line : priced) {
            spent.merge(text(line, "promotionId"), new BigDecimal(text(line, "price")).multiply(new BigDecimal(text(line, "quantity"))), BigDecimal::add);
        }
        Map<String, BigDecimal> discounts = new LinkedHashMap<>();
        for (Map.Entry<String, BigDecimal> entry : spent.entrySet()) {
            JsonObject promotion = find(data.array("promotions"), "promotionId", entry.getKey());
            if (promotion != null && "SufficeReduction".equalsIgnoreCase(text(promotion, "category"))
                    && entry.getValue().compareTo(new BigDecimal(text(promotion, "threshold"))) >= 0) {
                discounts.put(entry.getKey(), new BigDecimal(text(promotion, "discount")));
            }
        }
        return discounts;
    }

    /** Why a quantity of a child product cannot be bought, or null. */
    private static String problem(ShopData data, JsonObject[] found, int quantity, String language) {
        if (found[0].get("isSell").getAsInt() == 0) {
            return data.translate(language, "HasbeenRemoved");
        }
        if (quantity < 1 || quantity > found[1].get("stock").getAsInt()) {
            return local(found[0].get("name"), language) + ": " + data.translate(language, "InventoryShortage");
        }
        return null;
    }

    private static boolean delivered(Call call) {
        return !call.has("isDelivery") || "1".equals(call.param("isDelivery"));
    }

    /** The freight of delivered orders: data.json's amount below its free-from total. */
    private static BigDecimal freight(ShopData data, Call call, BigDecimal products) {
        JsonObject freight = data.object("freight");
        if (!delivered(call) || products.signum() == 0 || products.compareTo(new BigDecimal(text(freight, "freeFrom"))) >= 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text(freight, "amount"));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The requesting member's order with the id (or the number), or null. */
    private static JsonObject order(ShopData data, Call call, String orderId) {
        JsonObject member = data.member(call);
        JsonObject order = find(data.array("orders"), "orderId", orderId.trim());
        if (order == null) {
            order = find(data.array("orders"), "orderNo", orderId.trim());
        }
        if (member == null || order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
            return null;
        }
        return order;
    }

    /** ProductInOrder / ProductDetailsBean fields of an order line. */
    private static JsonObject productRow(ShopData data, JsonObject line, String language, boolean detail) {
        JsonObject row = new JsonObject();
        JsonObject[] found = ProductApi.child(data, text(line, "childId"));
        JsonObject product = found == null ? new JsonObject() : found[0];
        String name = found == null ? "" : local(product.get("name"), language);
        String values = found == null ? "" : ProductApi.childValues(product, found[1], language);
        row.addProperty(detail ? "productId" : "eshopProductId", Integer.parseInt(text(line, "productId")));
        row.addProperty("productName", name);
        row.addProperty("showPrice", text(line, "price"));
        row.addProperty("grayPrice", text(line, "grayPrice"));
        row.addProperty("quantity", text(line, "quantity"));
        row.addProperty("imgPath", text(product, "image"));
        row.addProperty(detail ? "propertyString" : "salesPropertys", values);
        if (!detail) {
            row.addProperty("productNo", text(line, "childId"));
        }
        return row;
    }

    private static JsonObject listRow(ShopData data, JsonObject order, String language) {
        int status = order.get("status").getAsInt();
        JsonArray products = new JsonArray();
        int count = 0;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            products.add(productRow(data, line.getAsJsonObject(), language, false));
            count += line.getAsJsonObject().get("quantity").getAsInt();
        }
        JsonObject subOrder = new JsonObject();
        subOrder.addProperty("subOrderNo", text(order, "orderNo") + "-1");
        subOrder.addProperty("moneyItemFreight", text(order, "freight"));
        subOrder.addProperty("moneyItemSurcharge", "0");
        subOrder.add("productList", products);
        JsonArray subOrders = new JsonArray();
        subOrders.add(subOrder);
        JsonObject row = new JsonObject();
        row.addProperty("orderStatus", data.translate(language, STATUS_FLAGS[status]));
        row.addProperty("orderStatusCode", status);
        row.addProperty("productSum", String.valueOf(count));
        row.add("subOrderList", subOrders);
        row.addProperty("orderMoney", text(order, "moneyOrder"));
        row.addProperty("orderNo", text(order, "orderNo"));
        row.addProperty("orderId", text(order, "orderId"));
        row.addProperty("cancelOrder", status == 1 ? 1 : 0);
        row.addProperty("canPay", status == 1 ? 1 : 0);
        row.addProperty("orderFrom", "APP");
        row.addProperty("hasBuyAgain", 1);
        return row;
    }

    private static JsonObject detail(ShopData data, JsonObject order, String language) {
        int status = order.get("status").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", text(order, "orderId"));
        detail.addProperty("orderNo", text(order, "orderNo"));
        detail.addProperty("createDate", text(order, "createDate"));
        detail.addProperty("payTime", "");
        detail.addProperty("countdownStr", "");
        detail.addProperty("hasBuyAgain", 1);
        detail.addProperty("cancelOrder", status == 1 ? 1 : 0);
        detail.addProperty("canPay", status == 1 ? 1 : 0);
        detail.addProperty("deliveryTime", text(order, "deliveryTime"));
        detail.addProperty("orderFrom", "APP");
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : new JsonObject();
        detail.addProperty("salutation", text(address, "Salutation"));
        detail.addProperty("receiverName", text(address, "ReceiverName"));
        detail.addProperty("receiverPhone", text(address, "ReceiverPhone"));
        detail.addProperty("detailAddress", address.size() == 0 ? "" : text(address, "Address1Name") + " " + text(address, "Address2Name")
                + " " + text(address, "Address3Name") + " " + text(address, "AddressDetail"));
        detail.addProperty("shippingType", "1".equals(text(order, "delivery")) ? 1 : 0);
        JsonObject shop = find(data.array("shops"), "id", text(order, "pickupShop"));
        detail.addProperty("shippingName", "");
        JsonObject payment = find(data.array("payTypes"), "Flag", text(order, "payment"));
        detail.addProperty("paymentName", payment == null ? "" : local(payment.get("Name"), language));
        detail.addProperty("paymentTypeMessage", data.translate(language, STATUS_FLAGS[status]));
        detail.addProperty("moneyOrder", text(order, "moneyOrder"));
        detail.addProperty("moneyProducts", text(order, "moneyProducts"));
        detail.addProperty("sendPrice", text(order, "freight"));
        detail.addProperty("promotionAmount", order.has("moneyPromotion") ? text(order, "moneyPromotion") : "0");
        for (String zero : new String[]{"orderIntegral", "moneyIntegral", "promotionFullAmount", "useCredits", "surcharge", "taxPrice"}) {
            detail.addProperty(zero, "0");
        }
        JsonObject coupon = find(data.array("couponCenter"), "id", text(order, "coupon"));
        detail.addProperty("moneyCoupon", order.has("moneyCoupon") ? text(order, "moneyCoupon") : "0");
        detail.addProperty("coupon", coupon == null ? "" : text(coupon, "name"));
        detail.addProperty("promotionPresentIntegral", 0);
        detail.addProperty("promotionConsumptionIntegral", 0);
        detail.addProperty("uploadReceipt", "BankTransfer".equals(text(order, "payment")) ? 1 : 0);
        detail.addProperty("receiptImage", text(order, "receiptImage"));
        detail.addProperty("deliveryNoteCount", order.has("deliveryNotes") ? order.getAsJsonArray("deliveryNotes").size() : 0);
        detail.addProperty("remark", text(order, "remark"));
        detail.addProperty("warehouseName", shop == null ? "" : local(shop.get("name"), language));
        detail.addProperty("selfTakeDesc", shop == null ? "" : local(shop.get("address"), language));
        JsonArray products = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject row = productRow(data, line.getAsJsonObject(), language, true);
            row.addProperty("gift", 0);
            row.addProperty("promotionId", 0);
            products.add(row);
        }
        detail.add("noActivityDetails", products);
        detail.add("promotionDetails", new JsonArray());
        return detail;
    }
}
