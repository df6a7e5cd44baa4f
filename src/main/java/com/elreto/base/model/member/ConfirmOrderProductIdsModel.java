/*
 * Identifies one product line to confirm in an order in one of two forms. The first form uses
 * child product id, quantity and shop product id; the second uses quantity, an assemble key and a
 * promotion id. Each constructor leaves the other form's fields at null or 0.
 */
package com.elreto.base.model.member;

import java.io.Serializable;

public class ConfirmOrderProductIdsModel implements Serializable {
    public String pOSChildProductId;
    public int quantity;
    public String eshopProductId;
    public String assembleKey;
    public int promotionId;

    /**
     * Prints only the first form's fields, so a line built with the second constructor shows null
     * ids and hides its key and promotion.
     */
    @Override
    public String toString() {
        return "ConfirmOrderProductIdsModel{" +
                "pOSChildProductId='" + pOSChildProductId + '\'' +
                ", quantity=" + quantity +
                ", eshopProductId='" + eshopProductId + '\'' +
                '}';
    }

    public ConfirmOrderProductIdsModel(String pOSChildProductId, int quantity, String eshopProductId) {
        this.pOSChildProductId = pOSChildProductId;
        this.quantity = quantity;
        this.eshopProductId = eshopProductId;
    }

    public ConfirmOrderProductIdsModel(int quantity, String assembleKey, int promotionId) {
        this.quantity = quantity;
        this.assembleKey = assembleKey;
        this.promotionId = promotionId;
    }
}
