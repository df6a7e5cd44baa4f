package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//{"data":[{"CmId":"1945","IconPath":"get_img4.ashx?id=29&ismobile=true",
// "Title":"Join our Love Baking Class today!",
// "Childs":[{"POSProductId":"3425","EshopProductId":"1829",
// "ProductName":"Fruit Galette","ImgPath":"files/eshop/20180220181118_IMG_Day9_FruitGalette.png",
// "Price":"20210","PriceStr":"S$40.00","SalesPrice":"21870","SalesPriceStr":"S$43.75“}]}],
// "msg":"Success","status":"200"}
public class RecommandListBean {

    /**
     * CmId : 1945
     * IconPath : get_img4.ashx?id=29&ismobile=true
     * Title : Join our Love Baking Class today!
     * Childs : [{"POSProductId":"3425","EshopProductId":"1829","ProductName":"Fruit Galette","ImgPath":"files/eshop/20180220181118_IMG_Day9_FruitGalette.png","Price":"20210","PriceStr":"S$40.00","SalesPrice":"21870","SalesPriceStr":"S$43.75“}]
     */

    public List<RecommandListData> data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    /**
     * status is a string, "200" in the sample.
     */
    public String status;

    /**
     * One recommendation block with its title and icon. Its products sit in Childs.
     */
    public class RecommandListData {
        public String CmId;
        public String IconPath;
        public String Title;

        /**
         * POSProductId : 3425
         * EshopProductId : 1829
         * ProductName : Fruit Galette
         * ImgPath : files/eshop/20180220181118_IMG_Day9_FruitGalette.png
         * Price : 20210
         * PriceStr : S$40.00
         * SalesPrice : 21870
         * SalesPriceStr : S$43.75“
         */

        public List<RecommandListDataChilds> Childs;
    }

    /**
     * Price and SalesPrice hold bare digits, while PriceStr and SalesPriceStr are ready-made
     * display text. The sample pairs "20210" with "S$40.00", so do not format one into the other.
     */
    public class RecommandListDataChilds {
        public String POSProductId;
        public String EshopProductId;
        public String ProductName;
        public String ImgPath;
        public String Price;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;
    }

}
