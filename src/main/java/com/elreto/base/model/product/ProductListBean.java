package com.elreto.base.model.product;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Older product list format; ProductListBeanV5.parse converts it.
 */
@Deprecated
//{
//        "data": {
//        "totalPages": 1,
//        "currentPage": 1,
//        "items": [{
//        "ImgPath": "/attachment/product/w1_55.jpeg",
//        "ProductName": "SWISS GEAR IBEX 3 LAPTOP BACKPACK 15.6''",
//        "Price": "378.55",
//        "ProductId": 58,
//        "PriceStr": "RM378.55",
//        "ProductNo": "SC2103Y",
//        "SalesPriceStr": "RM179.90",
//        "POSProductId": "0",
//        "SalesPrice": "179.90"
//        },
//        {
//        "ImgPath": "/attachment/product/w1_63.jpeg",
//        "ProductName": "SWISSPACE 15.6'' LAPTOP BACKPACK-GRAY",
//        "Price": "268.00",
//        "ProductId": 57,
//        "PriceStr": "RM268.00",
//        "ProductNo": "SC30673",
//        "SalesPriceStr": "RM128.00",
//        "POSProductId": "0",
//        "SalesPrice": "128.00"
//        },
//        {
//        "ImgPath": "/attachment/product/w1_60.jpeg",
//        "ProductName": "SWISSPACE 15.6'' LAPTOP BACKPACK-GRAY",
//        "Price": "358.00",
//        "ProductId": 56,
//        "PriceStr": "RM358.00",
//        "ProductNo": "SC30673",
//        "SalesPriceStr": "RM128.00",
//        "POSProductId": "0",
//        "SalesPrice": "128.00"
//        },
//        {
//        "ImgPath": "/attachment/product/w1_73.jpeg",
//        "ProductName": "SWISS GEAR URBAN BACKPACK 15.6'' WINE RED",
//        "Price": "308.00",
//        "ProductId": 53,
//        "PriceStr": "RM308.00",
//        "ProductNo": "SC21036",
//        "SalesPriceStr": "RM178.00",
//        "POSProductId": "0",
//        "SalesPrice": "178.00"
//        }
//        ],
//        "count": 4,
//        "totalCount": 4
//        },
//        "status": 1,
//        "msg": "success"
//        }
public class ProductListBean {

    public int status;
    public String msg;
    public ProductListData data;

    public class ProductListData {

        public int currentPage;
        public int totalPages;
        public int count;
        public ArrayList<ListData> items;
    }

    public class ListData {
        public String ImgPath;
        public String ProductName;
        public String Price;
        /**
         * Private and read only through getEshopProductId, which uses it as the fallback id.
         */
        private String ProductId;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;//为0是不显示
        /**
         * Can be "0" when the product has no POS id, as in the sample.
         */
        public String POSProductId;

        private String EshopProductId;

        /**
         * Falls back to ProductId when EshopProductId is missing or empty, so older responses
         * still give an id.
         */
        public String getEshopProductId() {
            if (TextUtils.isEmpty(EshopProductId)) {
                return ProductId;
            }
            return EshopProductId;
        }
    }
}
