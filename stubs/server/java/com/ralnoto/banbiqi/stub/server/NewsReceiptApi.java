/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of the news and receipt screens: news articles with their categories and tags,
 * and the e-receipts of the shop's tills.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

final class NewsReceiptApi {

    private static final int PAGE_SIZE = 10;

    private NewsReceiptApi() {
    }

    static void register(ShopServer server) {
        // NewsCategoryBean / NewsLabelBean: data.json's "articleCategories" and "articleLabels".
        server.add("Article/GetCategoryListV5", call -> ok(server.data().array("articleCategories")));
        server.add("Article/GetTagListV5", call -> ok(server.data().array("articleLabels")));

        // NewsResponseBean: {page, pageTotal, list} of "articles" (newest first as stored), kept by
        // categoryId, by searchKey in title or summary, by any of lableIdList's [{lableId}], and by
        // hot or top = "1".
        server.add("Article/GetListV5", call -> {
            JsonArray kept = new JsonArray();
            for (JsonElement element : server.data().array("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (matches(call, article)) {
                    kept.add(article);
                }
            }
            return ok(page(kept, call.intParam("pageIndex", 1), "list", "page", "pageTotal"));
        });

        // MessageNewsIdDetailBean: the article of newsId, its content the address of its page
        // (the message screen loads it as one).
        server.add("Article/GetDetailV5", call -> {
            JsonObject article = find(server.data().array("articles"), "id", call.param("newsId"));
            if (article == null) {
                return error(1, "Unknown article");
            }
            JsonObject detail = article.deepCopy();
            detail.addProperty("content", "https://shop.example/article/" + text(article, "id") + ".html");
            return ok(detail);
        });

        // ReceiptListBean: {totoalRecord, totalPage, receiptList} of the member's "receipts", pageSize a page.
        server.add("receipt/GetReceiptList", call -> {
            JsonArray receipts = new JsonArray();
            for (JsonElement element : server.data().array("receipts")) {
                if (!call.has("memberId") || !text(element.getAsJsonObject(), "memberId").equals(call.param("memberId"))) {
                    continue;
                }
                JsonObject receipt = element.getAsJsonObject().deepCopy();
                receipt.remove("detail");
                receipts.add(receipt);
            }
            JsonObject answer = page(receipts, call.intParam("pageIndex", 1), "receiptList", null, "totalPage");
            answer.addProperty("totoalRecord", receipts.size());
            return ok(answer);
        });

        // ReceiptDetailBean: the "detail" of the receipt of receiptId.
        server.add("receipt/GetReceiptDetail", call -> {
            JsonObject receipt = find(server.data().array("receipts"), "receiptId", call.param("receiptId"));
            return receipt == null ? error(1, "Unknown receipt") : ok(receipt.get("detail"));
        });
    }

    private static boolean matches(Call call, JsonObject article) {
        if (call.has("categoryId") && !call.param("categoryId").equals("null")
                && !call.param("categoryId").equals(text(article, "categoryId"))) {
            return false;
        }
        if (call.has("searchKey")) {
            String key = call.param("searchKey").toLowerCase(Locale.ROOT);
            if (!(text(article, "title") + " " + text(article, "summary")).toLowerCase(Locale.ROOT).contains(key)) {
                return false;
            }
        }
        if (call.has("lableIdList")) {
            boolean tagged = false;
            for (JsonElement wanted : new JsonParser().parse(call.param("lableIdList")).getAsJsonArray()) {
                for (JsonElement label : article.getAsJsonArray("labelList")) {
                    tagged |= text(wanted.getAsJsonObject(), "lableId").equals(text(label.getAsJsonObject(), "labelId"));
                }
            }
            if (!tagged) {
                return false;
            }
        }
        if ("1".equals(call.param("hot")) && !"1".equals(text(article, "hot"))) {
            return false;
        }
        return !"1".equals(call.param("top")) || "1".equals(text(article, "top"));
    }

    /** The items of one page (from 1) under listName, with the page count under totalName. */
    private static JsonObject page(JsonArray items, int index, String listName, String indexName, String totalName) {
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < index * PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        if (indexName != null) {
            answer.addProperty(indexName, index);
        }
        answer.addProperty(totalName, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.add(listName, list);
        return answer;
    }
}
