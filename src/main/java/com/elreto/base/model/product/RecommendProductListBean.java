package com.elreto.base.model.product;

import java.util.ArrayList;

//{
//    "status": "1",
//    "msg": "success",
//    "data": {
//        "totalPages": 2,
//        "currentPage": 1,
//        "items": [
//            {
//                "ImgPath": "",
//                "ProductName": "HP Business Essentials 15.6'' Laptop Backpack",
//                "Price": "0.00",
//                "ProductId": "16",
//                "PriceStr": "0.00",
//                "ProductNo": "59X43AA",
//                "SalesPriceStr": "81.00",
//                "POSProductId":"5",
//                "SalesPrice": "81.00"
//            },
//            {
//                "ImgPath": "Content/Product/No_Image.png",
//                "ProductName": "Victorinox FlashLight",
//                "Price": "0.00",
//                "ProductId": "8",
//                "PriceStr": "0.00",
//                "ProductNo": "55634",
//                "SalesPriceStr": "40.00",
//                "POSProductId":"6",
//                "SalesPrice": "40.00"
//            },
//            {
//                "ImgPath": "Content/Product/No_Image.png",
//                "ProductName": "AV Pro Comfortable HD Java Pro Elastic Polyester Chair Covers (2 Packs)",
//                "Price": "0.00",
//                "ProductId": "3",
//                "PriceStr": "0.00",
//                "ProductNo": "OS4",
//                "SalesPriceStr": "29.00",
//                "POSProductId":"7",
//                "SalesPrice": "29.00"
//            }
//        ],
//        "count": 1
//    }
//}
public class RecommendProductListBean {

    /**
     * status : 1
     * msg : success
     * data : {"totalPages":2,"currentPage":1,"items":[{"ImgPath":"","ProductName":"HP Business Essentials 15.6'' Laptop Backpack","Price":"0.00","ProductId":"16","PriceStr":"0.00","ProductNo":"59X43AA","SalesPriceStr":"81.00","SalesPrice":"81.00"},{"ImgPath":"Content/Product/No_Image.png","ProductName":"Victorinox FlashLight","Price":"0.00","ProductId":"8","PriceStr":"0.00","ProductNo":"55634","SalesPriceStr":"40.00","SalesPrice":"40.00"},{"ImgPath":"Content/Product/No_Image.png","ProductName":"AV Pro Comfortable HD Java Pro Elastic Polyester Chair Covers (2 Packs)","Price":"0.00","ProductId":"3","PriceStr":"0.00","ProductNo":"OS4","SalesPriceStr":"29.00","SalesPrice":"29.00"}],"count":1}
     */

    public String status;
    public String msg;
    public RecommendProductListData data;

    public class RecommendProductListData {
        public int totalPages;
        public int currentPage;
        public int count;
        public ArrayList<RecommendProductListItems> items;
    }

    public class RecommendProductListItems {
        public String ImgPath;
        public String ProductName;
        /**
         * The sample sends "0.00" for Price with a sale price above zero, so pick the price to
         * show from SalesPriceStr, as ProductListBeanV5.parse does.
         */
        public String Price;
        public String ProductId;
        public String PriceStr;
        public String ProductNo;
        public String SalesPrice;
        public String SalesPriceStr;
        public String POSProductId;
    }
}
