/*
 * Holds the settings of one spend-threshold gift promotion together with its candidate gift
 * products. The object is Serializable so it can be passed on whole. The constructor only assigns
 * each argument to its field, and it keeps the caller's list reference instead of copying the
 * list.
 */
package com.elreto.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SufficeToGiftModel implements Serializable {
    //赠品显示，0：全部显示，1：显示已选中的
    public String mode;
    //赠品显示, Single:单选 Multi:多选
    public String pricing;
    //赠送类型，FullGift:所有赠品, SelectGift:赠品二选X
    public String givingType;
    //可多选数量
    public int optionalQuantity;
    //满足条件每X金额
    public String exchangeAmount;
    //满足条件每X分
    public int exchangePoints;
    //满足条件的商品集合
    public ArrayList<ExchangeProductListBean> giftProductList;

    public SufficeToGiftModel(String mode, String pricing, String giving, int optional, String amount, int points, ArrayList<ExchangeProductListBean> list) {
        this.mode = mode;
        this.pricing = pricing;
        givingType = giving;
        optionalQuantity = optional;
        exchangeAmount = amount;
        exchangePoints = points;
        giftProductList = list;
    }
}
