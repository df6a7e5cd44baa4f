/*
 * Holds a product-list page in the newer shape and converts an older ProductListBean into it.
 * parse copies the paging counters and turns each old item into a ProductListData, choosing which
 * price is shown and which is struck through. A new instance starts with code 0, empty strings and
 * a Data whose list is empty. The Data built by parse gets its list only through
 * setProductListData.
 */
package com.elreto.base.model.product;

import java.util.ArrayList;

public class ProductListBeanV5 {


    /**
     * data : {"currentPage":"1","totalPages":4,"productListData":[{"eShopProductId":"286","productName":"Steel Core Lanyard","imgPath":"...","discount":"20%","grayPrice":"None","showPrice":"16.00"},{"eShopProductId":"287","productName":"Eyeball Bag Charm w/ Gemstone","imgPath":"...","discount":"16%","grayPrice":"30.00","showPrice":"25.00"},{"eShopProductId":"18","productName":"Scotch Tape","imgPath":"...","discount":null,"grayPrice":"2.60","showPrice":"2.60"}]}
     * code : 200
     * message : success
     * reason : null
     */

    public int code = 0;
    public String message = "";
    public String reason = "";
    public Data data = new Data();

    public static ProductListBeanV5 parse(ProductListBean bean) {
        ProductListBeanV5 productListBeanV5 = new ProductListBeanV5();
        // parse reads bean.data and its items without null checks, so it needs a bean whose data
        // and items are set. Data is an inner class, so it is created through the new instance.
        Data data = productListBeanV5.new Data(bean.data.currentPage, bean.data.totalPages);
        ArrayList<ProductListData> list = new ArrayList<>();
        for (int i = 0; i < bean.data.items.size(); i++) {
            double sp = 0;
            try {
                // Any string that Double.parseDouble rejects, including null, leaves sp at 0, and
                // sp then decides the price choice below.
                sp = Double.parseDouble(bean.data.items.get(i).SalesPriceStr);
                Double.parseDouble(bean.data.items.get(i).PriceStr);
            } catch (Exception e) {
                e.printStackTrace();
            }


            //        <option value="1">grayPrice, showPrice</option>是原价 售价，
            //        <option value="2">None, showPrice</option>特价 没有原价
            //        <option value="3">grayPrice, "Price on Application"</option>//本产品需要联系客服，议价
            String showPrice = (sp > 0) ? bean.data.items.get(i).SalesPriceStr : bean.data.items.get(i).PriceStr;//售价
            // With a positive sale price, the sale string is shown and the regular price becomes
            // the gray price. Otherwise the regular price is shown and the gray price is empty.
            // Example: "128.00" and "268.00" give show "128.00" and gray "268.00", while a sale
            // string of "0" shows PriceStr with gray "".
            String grayPrice = (sp > 0) ? bean.data.items.get(i).PriceStr : "";//原价

            // The id comes from getEshopProductId, which falls back to ProductId when
            // EshopProductId is empty, and discount is always set to the empty string.
            ProductListData productListData = new ProductListData(bean.data.items.get(i).getEshopProductId(),
                    bean.data.items.get(i).ProductName,
                    bean.data.items.get(i).ImgPath,
                    "",
                    grayPrice,
                    showPrice);

            list.add(productListData);
        }
        data.setProductListData(list);
        productListBeanV5.setData(data);
        return productListBeanV5;
    }


    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * currentPage : 1
         * totalPages : 4
         */

        public ArrayList<ProductListData> productListData;
        public int currentPage;
        public int totalPages;

        public void setProductListData(ArrayList<ProductListData> productListData) {
            this.productListData = productListData;
        }

        public Data(int currentPage, int totalPages) {
            this.currentPage = currentPage;
            this.totalPages = totalPages;
        }

        /**
         * Only this constructor creates the list; the paging constructor leaves it null until
         * setProductListData is called.
         */
        public Data() {
            productListData = new ArrayList<>();
        }
    }
}
