/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the home page (HomeDataRepository, ProductListModeImpl).
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.localized;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class HomeApi {
    private HomeApi() {
    }

    static void register(ShopServer server) {
        // HomeLayoutDataBean: the home modules; a PRODUCT module carries its first page of products.
        server.add("AppInfo/GetAppHomeV5", call -> {
            ShopData data = server.data();
            String language = data.language(call);
            JsonArray content = new JsonArray();
            for (JsonElement element : data.array("home")) {
                JsonObject module = element.getAsJsonObject();
                JsonObject item = localized(module, language).getAsJsonObject();
                item.remove("products");
                item.remove("pageSize");
                if ("PRODUCT".equals(text(module, "moduleType"))) {
                    JsonArray ids = module.getAsJsonArray("products");
                    int size = pageSize(module);
                    item.add("productListData", page(data, ids, 1, size, language));
                    item.getAsJsonObject("productListType").addProperty("hasMore", ids.size() > size ? 1 : 0);
                }
                content.add(item);
            }
            JsonObject layout = new JsonObject();
            layout.add("content", content);
            return ok(layout);
        });

        // ProductListBeanV5: one page (pageIndex from 1) of a home PRODUCT module's products.
        server.add("AppInfo/GetAppModuleV5", call -> {
            ShopData data = server.data();
            JsonObject module = find(data.array("home"), "id", call.param("ModuleId"));
            if (module == null || !module.has("products")) {
                return error(1, "Unknown module: " + call.param("ModuleId"));
            }
            JsonArray ids = module.getAsJsonArray("products");
            int size = pageSize(module);
            int index = Math.max(1, call.intParam("pageIndex", 1));
            JsonObject result = new JsonObject();
            result.add("productListData", page(data, ids, index, size, data.language(call)));
            result.addProperty("currentPage", index);
            result.addProperty("totalPages", Math.max(1, (ids.size() + size - 1) / size));
            return ok(result);
        });
    }

    private static int pageSize(JsonObject module) {
        return module.has("pageSize") ? module.get("pageSize").getAsInt() : module.getAsJsonArray("products").size();
    }

    /** Page index (from 1) of the products named by ids, as list rows. */
    static JsonArray page(ShopData data, JsonArray ids, int index, int size, String language) {
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(ids.size(), index * size); i++) {
            JsonObject product = find(data.array("products"), "id", ids.get(i).getAsString());
            if (product != null) {
                rows.add(listRow(product, language));
            }
        }
        return rows;
    }

    /** ProductListData: a product as the lists show it. */
    static JsonObject listRow(JsonObject product, String language) {
        JsonObject row = new JsonObject();
        row.addProperty("eshopProductId", text(product, "id"));
        row.addProperty("productName", local(product.get("name"), language));
        row.addProperty("imgPath", text(product, "image"));
        BigDecimal price = new BigDecimal(text(product, "price"));
        BigDecimal sale = new BigDecimal(text(product, "salesPrice"));
        if (sale.compareTo(price) < 0) {
            BigDecimal off = BigDecimal.ONE.subtract(sale.divide(price, 4, RoundingMode.HALF_UP))
                    .multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP);
            row.addProperty("discount", off.toPlainString() + "%");
            row.addProperty("grayPrice", text(product, "price"));
        } else {
            row.add("discount", JsonNull.INSTANCE);
            row.addProperty("grayPrice", "");
        }
        row.addProperty("showPrice", text(product, "salesPrice"));
        return row;
    }
}
