/*
 * Flattens an order's sub-orders into one display list, inserting marker rows that carry a
 * sub-order's number, freight and surcharge. getInstance lazily creates one shared instance and
 * then keeps returning it.
 */
package com.elreto.ui.member.profile2;

import com.elreto.base.model.member.ProductInOrder;
import com.elreto.base.model.member.SubOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderProductListBuilder {

    private OrderProductListBuilder() {
    }

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static OrderProductListBuilder instance;

    public static OrderProductListBuilder getInstance() {
        if (instance == null) {
            instance = new OrderProductListBuilder();
        }
        return instance;
    }

    /**
     * Requires at least one sub-order, since the END marker reads the last element. For sub-orders
     * A, B and C the result is START, A's products, MID(A), B's products, MID(B), C's products,
     * END(C). Each marker carries the data of the sub-order just before it.
     */
    public ArrayList<ProductInOrder> buildProductList(List<SubOrder> list) {
        ArrayList<ProductInOrder> arrayList = new ArrayList<>();
        if (list.size() == 1) { //如果 子订单等于1，那就只单独添加一条
            arrayList.addAll(list.get(0).productList);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    arrayList.add(new ProductInOrder(ProductInOrder.SUB_ORDER_START, "", "", ""));
                } else {
                    arrayList.add(new ProductInOrder(ProductInOrder.SUB_ORDER_MID, list.get(i - 1).subOrderNo, list.get(i - 1).moneyItemFreight, list.get(i - 1).moneyItemSurcharge));
                }
                arrayList.addAll(list.get(i).productList);
            }
            arrayList.add(new ProductInOrder(ProductInOrder.SUB_ORDER_END, list.get(list.size() - 1).subOrderNo, list.get(list.size() - 1).moneyItemFreight, list.get(list.size() - 1).moneyItemSurcharge));
        }
        return arrayList;
    }

}
