/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of categories, product lists, search, product detail and favourites.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class ProductApi {
    /** Codes of ProductDetailBean: the product is off sale / is gone. */
    static final int HIDDEN = 200101;
    static final int REMOVED = 200102;

    private ProductApi() {
    }

    static void register(ShopServer server) {
        // LoveClassBean: the category tree.
        server.add("Class/GetCategoryListV5", call -> {
            ShopData data = server.data();
            JsonArray list = new JsonArray();
            for (JsonElement category : data.array("categories")) {
                list.add(category(category.getAsJsonObject(), data.language(call)));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });

        // ProductListBeanV5: a category's products (with its sub-categories), named ones only.
        server.add("eshopproduct/GetPagedListV5", call -> {
            ShopData data = server.data();
            Set<String> classes = classes(data, call.param("classId"));
            String name = call.param("productName").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : onSale(data)) {
                if ((classes == null || classes.contains(text(product, "classId"))) && named(product, name)) {
                    found.add(product);
                }
            }
            return ok(paged(found, call, 10, data.language(call)));
        });

        // SearchConditionBean: the filters (the products' properties), price ranges and hot words.
        server.add("search/conditionlist", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray conditions = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject product : onSale(data)) {
                for (JsonElement element : product.getAsJsonArray("properties")) {
                    JsonObject property = element.getAsJsonObject();
                    if (!seen.add(text(property, "Id"))) {
                        continue;
                    }
                    JsonObject condition = new JsonObject();
                    condition.addProperty("Id", text(property, "Id"));
                    condition.addProperty("PropName", local(property.get("PropertyName"), language));
                    condition.addProperty("ShowType", text(property, "ShowType"));
                    JsonArray details = new JsonArray();
                    for (JsonElement value : property.getAsJsonArray("Childs")) {
                        JsonObject detail = new JsonObject();
                        detail.addProperty("Id", text(value.getAsJsonObject(), "Id"));
                        detail.addProperty("Title", local(value.getAsJsonObject().get("Value"), language));
                        detail.addProperty("Value", local(value.getAsJsonObject().get("Value"), language));
                        detail.addProperty("ColorRgb", "");
                        detail.addProperty("IsChecked", "0");
                        details.add(detail);
                    }
                    condition.add("DetailList", details);
                    condition.addProperty("PropertyData", "");
                    conditions.add(condition);
                }
            }
            JsonObject result = new JsonObject();
            result.add("condtionlist", conditions);
            result.add("keywords", localized(data.root.get("keywords"), language));
            result.add("priceRanges", data.array("priceRanges").deepCopy());
            JsonObject answer = status(result);
            answer.addProperty("Status", "100");
            return answer;
        });

        // SearchProductListBean: products by category, keyword, price range, chosen property
        // values (attributeStr) and stock, sorted by price (priceSort 1 up, 2 down).
        server.add("search/conditionresult2v5", call -> {
            ShopData data = server.data();
            Set<String> classes = classes(data, call.param("classId"));
            String keyword = call.param("keyWord").trim().toLowerCase(Locale.ROOT);
            BigDecimal min = decimal(call.param("minPrice"));
            BigDecimal max = decimal(call.param("maxPrice"));
            List<Set<String>> chosen = new ArrayList<>();
            if (call.has("attributeStr")) {
                for (JsonElement attribute : new JsonParser().parse(call.param("attributeStr")).getAsJsonArray()) {
                    Set<String> values = new HashSet<>();
                    JsonElement list = attribute.getAsJsonObject().get("attributeValues");
                    if (list != null && list.isJsonArray()) {
                        for (JsonElement value : list.getAsJsonArray()) {
                            values.add(text(value.getAsJsonObject(), "value"));
                        }
                    }
                    if (!values.isEmpty()) {
                        chosen.add(values);
                    }
                }
            }
            boolean inStock = "1".equals(call.param("inStock"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : onSale(data)) {
                BigDecimal price = new BigDecimal(text(product, "salesPrice"));
                if ((classes == null || classes.contains(text(product, "classId")))
                        && (named(product, keyword) || covered(data, keyword, product))
                        && (min == null || price.compareTo(min) >= 0)
                        && (max == null || price.compareTo(max) <= 0)
                        && (!inStock || stock(product) > 0)
                        && hasChild(product, chosen)) {
                    found.add(product);
                }
            }
            Comparator<JsonObject> byPrice = Comparator.comparing(p -> new BigDecimal(text(p, "salesPrice")));
            if ("1".equals(call.param("priceSort"))) {
                found.sort(byPrice);
            } else if ("2".equals(call.param("priceSort"))) {
                found.sort(byPrice.reversed());
            }
            return ok(paged(found, call, 10, data.language(call)));
        });

        // ProductDetailBean.
        server.add("eshopproduct/GetDetailV5", call -> {
            ShopData data = server.data();
            JsonObject product = data.product(call.param("eshopProductId"), call.param("posProductId"));
            if (product == null) {
                return error(REMOVED, data.translate(call, "HasbeenRemoved"));
            }
            String language = data.language(call);
            JsonObject detail = new JsonObject();
            String page = "https://shop.example/product/" + text(product, "id") + ".html";
            detail.addProperty("productDetailWebUrl", page);
            detail.addProperty("detailUrl", page);
            detail.addProperty("productName", local(product.get("name"), language));
            detail.add("imgPathList", product.getAsJsonArray("images").deepCopy());
            detail.addProperty("summary", local(product.get("summary"), language));
            JsonObject row = HomeApi.listRow(product, language);
            detail.add("grayPrice", row.get("grayPrice"));
            detail.add("showPrice", row.get("showPrice"));
            detail.addProperty("quantityPurchase", text(product, "quantityMin"));
            detail.addProperty("quantityMin", product.get("quantityMin").getAsInt());
            detail.addProperty("quantityMax", product.get("quantityMax").getAsInt());
            detail.addProperty("isSell", product.get("isSell").getAsInt());
            detail.addProperty("inventoryQuantity", String.valueOf(stock(product)));
            detail.addProperty("posProductId", text(product, "posProductId"));
            detail.addProperty("eshopProductId", text(product, "id"));
            detail.addProperty("currencyValue", "");
            JsonObject member = data.member(call);
            HistorySettingApi.visited(member, text(product, "id"));
            detail.addProperty("like", member != null && contains(member.getAsJsonArray("favourites"), text(product, "id")) ? 1 : 0);
            detail.addProperty("videoUrl", "");
            detail.addProperty("canBuyZero", data.object("appInfo").get("canbuyzero").getAsInt());
            JsonObject answer = ok(detail);
            if (product.get("isSell").getAsInt() == 0) {
                answer.addProperty("code", HIDDEN);
                answer.addProperty("message", data.translate(call, "HasbeenRemoved"));
            }
            return answer;
        });

        // PropertyBean: the product's sales properties.
        server.add("eshopproduct/GetProperty", call -> {
            ShopData data = server.data();
            JsonObject product = data.product("", call.param("posProductId"));
            if (product == null) {
                return error(REMOVED, "Unknown product");
            }
            JsonObject answer = status(localized(product.getAsJsonArray("properties"), data.language(call)));
            answer.addProperty("status", "100");
            return answer;
        });

        // ProductChildBean: the product's child products (one per property combination).
        server.add("eshopproduct/GetChiLdProducts", call -> {
            ShopData data = server.data();
            JsonObject product = data.product("", call.param("posProductId"));
            if (product == null) {
                return error(REMOVED, "Unknown product");
            }
            JsonArray children = new JsonArray();
            for (JsonElement element : product.getAsJsonArray("children")) {
                children.add(childRow(product, element.getAsJsonObject()));
            }
            JsonObject answer = status(children);
            answer.addProperty("status", "100");
            return answer;
        });

        // ProductListBeanV5: products of the same category / of the others, paged.
        server.add("eshopproduct/GetProductByLikeV5", call -> related(server.data(), call, true));
        // SearchProductListBean: the products recommended under the cart, a page of data.json's products.
        server.add("EshopProduct/GetCartRecommendProductsV5", call -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement product : server.data().array("products")) {
                all.add(product.getAsJsonObject());
            }
            return ok(paged(all, call, 10, server.data().language(call)));
        });
        server.add("eshopproduct/GetProductByRecommendV5", call -> related(server.data(), call, false));

        // ShoucangProductBean: the member's favourite products.
        server.add("Favorite/GetProductV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : member.getAsJsonArray("favourites")) {
                JsonObject product = find(data.array("products"), "id", id.getAsString());
                if (product != null) {
                    found.add(product);
                }
            }
            return ok(paged(found, call, 10, data.language(call)));
        });

        // {code, message}: adds (like=1) or removes (like=0) the products of eshopProductIds
        // ([{"eshopProductId": ..}, ..]) to or from the member's favourites.
        server.add("Favorite/MultipleProductV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            if (!call.has("eshopProductIds") || !call.has("like")) {
                return error(1, "eshopProductIds and like are required");
            }
            JsonArray favourites = member.getAsJsonArray("favourites");
            for (JsonElement element : new JsonParser().parse(call.param("eshopProductIds")).getAsJsonArray()) {
                String id = text(element.getAsJsonObject(), "eshopProductId");
                if (find(data.array("products"), "id", id) == null) {
                    return error(REMOVED, "Unknown product: " + id);
                }
                JsonElement entry = new com.google.gson.JsonPrimitive(id);
                favourites.remove(entry);
                if ("1".equals(call.param("like"))) {
                    favourites.add(entry);
                }
            }
            return ok(null);
        });
    }

    /** A ProductChildBean row: one child product with its price, stock and property values. */
    static JsonObject childRow(JsonObject product, JsonObject child) {
        JsonObject row = new JsonObject();
        String sale = child.has("salesPrice") ? text(child, "salesPrice") : text(product, "salesPrice");
        row.addProperty("POSChildProductId", text(child, "id"));
        row.addProperty("Price", text(product, "price"));
        row.addProperty("PriceStr", text(product, "price"));
        row.addProperty("SalesPrice", sale);
        row.addProperty("SalesPriceStr", sale);
        row.addProperty("Inventory", child.get("stock").getAsInt());
        row.addProperty("IsSell", product.get("isSell").getAsInt());
        JsonArray values = new JsonArray();
        for (JsonElement detail : child.getAsJsonArray("props")) {
            JsonObject value = new JsonObject();
            value.addProperty("PropertyId", propertyOf(product, detail.getAsString()));
            value.addProperty("PropertyDetailId", detail.getAsString());
            values.add(value);
        }
        row.add("SalesPropertys", values);
        return row;
    }

    /** The property id that a property value id belongs to. */
    static String propertyOf(JsonObject product, String detailId) {
        for (JsonElement property : product.getAsJsonArray("properties")) {
            if (find(property.getAsJsonObject().getAsJsonArray("Childs"), "Id", detailId) != null) {
                return text(property.getAsJsonObject(), "Id");
            }
        }
        return "";
    }

    /** The property values of a child as shown ("Red / M"). */
    static String childValues(JsonObject product, JsonObject child, String language) {
        StringBuilder text = new StringBuilder();
        for (JsonElement detail : child.getAsJsonArray("props")) {
            for (JsonElement property : product.getAsJsonArray("properties")) {
                JsonObject value = find(property.getAsJsonObject().getAsJsonArray("Childs"), "Id", detail.getAsString());
                if (value != null) {
                    text.append(text.length() == 0 ? "" : " / ").append(local(value.get("Value"), language));
                }
            }
        }
        return text.toString();
    }

    /** The child product with the POS child id and its product, or null. */
    static JsonObject[] child(ShopData data, String childId) {
        for (JsonElement element : data.array("products")) {
            JsonObject child = find(element.getAsJsonObject().getAsJsonArray("children"), "id", childId);
            if (child != null) {
                return new JsonObject[]{element.getAsJsonObject(), child};
            }
        }
        return null;
    }

    static int stock(JsonObject product) {
        int stock = 0;
        for (JsonElement child : product.getAsJsonArray("children")) {
            stock += child.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    private static Object related(ShopData data, Call call, boolean sameClass) {
        JsonObject product = data.product(call.param("eshopProductId"), call.param("posProductId"));
        if (product == null) {
            return error(REMOVED, "Unknown product");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject other : onSale(data)) {
            boolean same = text(other, "classId").equals(text(product, "classId"));
            if (other != product && same == sameClass) {
                found.add(other);
            }
        }
        return ok(paged(found, call, 6, data.language(call)));
    }

    private static List<JsonObject> onSale(ShopData data) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : data.array("products")) {
            if (element.getAsJsonObject().get("isSell").getAsInt() == 1) {
                products.add(element.getAsJsonObject());
            }
        }
        return products;
    }

    /** {productListData, currentPage, totalPages} for page pageIndex (from 1) of pageSize rows. */
    private static JsonObject paged(List<JsonObject> products, Call call, int defaultSize, String language) {
        int size = Math.max(1, call.intParam("pageSize", defaultSize));
        int index = Math.max(1, call.intParam("pageIndex", 1));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(products.size(), index * size); i++) {
            rows.add(HomeApi.listRow(products.get(i), language));
        }
        JsonObject result = new JsonObject();
        result.add("productListData", rows);
        result.addProperty("currentPage", index);
        result.addProperty("totalPages", Math.max(1, (products.size() + size - 1) / size));
        return result;
    }

    private static JsonObject category(JsonObject category, String language) {
        JsonObject item = new JsonObject();
        item.addProperty("name", local(category.get("name"), language));
        item.addProperty("classID", text(category, "classID"));
        item.addProperty("imgPath", text(category, "imgPath"));
        item.addProperty("iconPath", text(category, "iconPath"));
        item.addProperty("like", 0);
        JsonArray children = new JsonArray();
        for (JsonElement child : category.getAsJsonArray("child")) {
            children.add(category(child.getAsJsonObject(), language));
        }
        item.addProperty("hasChild", children.size() > 0 ? 1 : 0);
        item.add("child", children);
        return item;
    }

    /** The category ids under classId (itself and its sub-categories); null for all ("", "0"). */
    private static Set<String> classes(ShopData data, String classId) {
        if (classId.isEmpty() || "0".equals(classId) || "null".equals(classId)) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        collect(data.array("categories"), classId, false, ids);
        return ids;
    }

    private static void collect(JsonArray categories, String classId, boolean inside, Set<String> ids) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            boolean match = inside || text(category, "classID").equals(classId);
            if (match) {
                ids.add(text(category, "classID"));
            }
            collect(category.getAsJsonArray("child"), classId, match, ids);
        }
    }

    private static boolean named(JsonObject product, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (java.util.Map.Entry<String, JsonElement> name : product.getAsJsonObject("name").entrySet()) {
            if (name.getValue().getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** true when the keyword is a coupon's id ("to use" searches it) and the coupon covers the product. */
    private static boolean covered(ShopData data, String keyword, JsonObject product) {
        JsonObject coupon = find(data.array("couponCenter"), "id", keyword);
        return coupon != null && (!coupon.has("products") || coupon.getAsJsonArray("products").contains(product.get("id")));
    }

    /** true when one child product has a value of every chosen property. */
    private static boolean hasChild(JsonObject product, List<Set<String>> chosen) {
        if (chosen.isEmpty()) {
            return true;
        }
        for (JsonElement element : product.getAsJsonArray("children")) {
            JsonArray props = element.getAsJsonObject().getAsJsonArray("props");
            boolean all = true;
            for (Set<String> values : chosen) {
                boolean any = false;
                for (JsonElement prop : props) {
                    any |= values.contains(prop.getAsString());
                }
                all &= any;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal decimal(String text) {
        try {
            return text.trim().isEmpty() ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
