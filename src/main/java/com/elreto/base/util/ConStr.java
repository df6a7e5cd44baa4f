/*
 * Shared string constants: order type flags as the digit strings "1" to "4", plus the {point} and
 * {number} placeholder tokens.
 */
package com.elreto.base.util;

public class ConStr {
    //订单类型标记
    public static final String DELIVERY_01 = "1";
    public static final String PICK_02 = "2";
    public static final String SMART_03 = "3";
    public static final String STORE_04 = "4";

    //积分占位符
    public static final String POINT = "{point}";

    //数量占位符
    public static final String NUMBER = "{number}";
}
