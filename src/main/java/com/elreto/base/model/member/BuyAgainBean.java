/*
 * Response holder whose private code can only be read through its getter; nothing here sets it.
 */
package com.elreto.base.model.member;

/**
 * Reply to "buy again": a code of 0 means the order's products were put back in the cart.
 */
public class BuyAgainBean {

    private int code;

    public int getCode() {
        return code;
    }
}
