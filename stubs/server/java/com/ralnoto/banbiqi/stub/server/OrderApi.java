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
import java.util.List;
import java.util.Locale;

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
 * remark}, and as checkout gives them pickupShop, deliveryDate, deliveryTime, coupon, moneyCoupon. Status: 1 unpaid, 2 to ship, 3 shipping, 4 completed, 5 cancelled (the order list's
 * pages ask for status + 1; page 1 is all).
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
        // selected lines), with freight when delivered (isDelivery 1).
        server.add("ConfirmOrder/ShopingConfimOrderV7", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String language = data.language(call);
            JsonArray valid = new JsonArray();
            JsonArray invalid = new JsonArray();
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
                row.addProperty("eshopProductId", text(found[0], "id"));
                row.addProperty("posChildProductId", text(found[1], "id"));
                row.addProperty("productName", local(found[0].get("name"), language));
                row.addProperty("title", "");
                row.addProperty("mode", "");
                row.addProperty("category", "");
                row.addProperty("quantity", text(line, "quantity"));
                row.addProperty("showPrice", text(prices, "SalesPrice"));
                row.addProperty("grayPrice", text(prices, "Price"));
                row.addProperty("imgPath", text(found[0], "image"));
                row.addProperty("salesPropertys", ProductApi.childValues(found[0], found[1], language));
                String problem = problem(data, found, line.get("quantity").getAsInt(), language);
                if (problem != null) {
                    row.addProperty("reason", problem);
                    invalid.add(row);
                } else {
                    row.addProperty("reason", "");
                    valid.add(row);
                    priced.add(pricedLine(found[0], line, text(prices, "SalesPrice")));
                    products = products.add(new BigDecimal(text(prices, "SalesPrice")).multiply(new BigDecimal(text(line, "quantity"))));
                }
            }
            BigDecimal freight = freight(data, call, products);
            BigDecimal off = CheckoutApi.applied(data, member, call.param("couponNumber").trim(), priced);
            JsonObject list = new JsonObject();
            list.add("promotionsSalesList", new JsonArray());
            list.add("unPromotionSalesList", valid);
            list.add("invalidList", invalid);
            list.addProperty("moneyItemSurcharge", "0");
            list.addProperty("moneyItemFreight", money(freight));
            JsonObject result = new JsonObject();
            result.addProperty("moneyProducts", money(products));
            result.addProperty("moneyProductsStr", money(products));
            result.addProperty("moneyFreightTotal", money(freight));
            result.addProperty("moneyOrder", money(products.add(freight).subtract(off == null ? BigDecimal.ZERO : off)));
            result.addProperty("moneyCoupon", off == null ? "0" : money(off));
            for (String zero : new String[]{"moneyIntegral", "moneyTax", "moneySurcharge", "totalDiscount", "integralUseQuantity"}) {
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
            BigDecimal products = BigDecimal.ZERO;
            for (JsonObject line : lines) {
                JsonObject[] found = ProductApi.child(data, text(line, "childId"));
                int quantity = line.get("quantity").getAsInt();
                String problem = found == null ? data.translate(language, "HasbeenRemoved") : problem(data, found, quantity, language);
                if (problem != null) {
                    return error(NO_STOCK, problem);
                }
                JsonObject prices = ProductApi.childRow(found[0], found[1]);
                JsonObject orderLine = new JsonObject();
                orderLine.addProperty("childId", text(found[1], "id"));
                orderLine.addProperty("productId", text(found[0], "id"));
                orderLine.addProperty("quantity", quantity);
                orderLine.addProperty("price", text(prices, "SalesPrice"));
                orderLine.addProperty("grayPrice", text(prices, "Price"));
                orderLines.add(orderLine);
                products = products.add(new BigDecimal(text(prices, "SalesPrice")).multiply(BigDecimal.valueOf(quantity)));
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
            List<JsonObject> priced = new ArrayList<>();
            for (JsonElement line : orderLines) {
                priced.add(line.getAsJsonObject());
            }
            BigDecimal off = CheckoutApi.applied(data, member, call.param("couponNumber").trim(), priced);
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
            order.addProperty("moneyOrder", money(products.add(freight).subtract(off == null ? BigDecimal.ZERO : off)));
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

    /** The lines to buy: posChildProduct ([{pOSChildProductId, quantity}]) or the cart's selected. */
    private static List<JsonObject> lines(ShopData data, JsonObject member, Call call) {
        List<JsonObject> lines = new ArrayList<>();
        if (call.has("posChildProduct")) {
            for (JsonElement element : new JsonParser().parse(call.param("posChildProduct")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("childId", text(item, "pOSChildProductId"));
                line.addProperty("quantity", item.has("quantity") ? item.get("quantity").getAsInt() : 1);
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

    /** An order line as a coupon reads it: {productId, quantity, price}. */
    private static JsonObject pricedLine(JsonObject product, JsonObject line, String price) {
        JsonObject priced = new JsonObject();
        priced.add("productId", product.get("id"));
        priced.add("quantity", line.get("quantity"));
        priced.addProperty("price", price);
        return priced;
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
        for (String zero : new String[]{"orderIntegral", "moneyIntegral", "promotionAmount", "promotionFullAmount", "useCredits", "surcharge", "taxPrice"}) {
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
