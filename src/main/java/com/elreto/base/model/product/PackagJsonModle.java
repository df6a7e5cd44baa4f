/*
 * Holds a package entry with an int quantity, promotion id, parent id and pOSChildProductId,
 * taking the ids as strings and parsing them to ints.
 */
package com.elreto.base.model.product;

public class PackagJsonModle {

    public int quantity;
    public int promotionId;
    public int parentId;
    public int pOSChildProductId;

    public PackagJsonModle(int quantity, int promotionId, String parentId, String pOSChildProductId) {
        this.quantity = quantity;
        this.promotionId = promotionId;
        // A parse failure is only printed, and the failing field and any after it stay 0. Example:
        // a parentId of "abc" leaves both parentId and pOSChildProductId at 0.
        try {
            this.parentId = Integer.parseInt(parentId);
            this.pOSChildProductId = Integer.parseInt(pOSChildProductId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PackagJsonModle(String quantity, int promotionId, String parentId, String pOSChildProductId) {
        this.promotionId = promotionId;
        // Here quantity is parsed first, so if it fails, all three parsed fields stay 0.
        try {
            this.quantity = Integer.parseInt(quantity);
            this.parentId = Integer.parseInt(parentId);
            this.pOSChildProductId = Integer.parseInt(pOSChildProductId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
