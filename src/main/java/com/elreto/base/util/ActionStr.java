/*
 * Holds string constants for product targets, link action codes and message type names, compared
 * as literal text.
 */
package com.elreto.base.util;

public class ActionStr {
    public final static String PRODUCT = "PRODUCT";
    public final static String PRODUCT_LIST = "PRODUCT_LIST";

    public final static String ACTION_URL = "URL";
    public final static String ACTION_PLIST = "PLIST";
    public final static String ACTION_PDETAIL = "PDETAIL";
    public final static String ACTION_NEWS = "NEWS";
    public final static String ACTION_PROMOTIONS = "PROMOTIONS";
    public final static String ACTION_PORDER = "PORDER";

    /**
     * TYPEENUM values are message type names, separate from the ACTION codes above.
     */
    public final static String TYPEENUM_ORDER = "OrderMsg";
    public final static String TYPEENUM_NEWS = "NewsInfo";
    public final static String TYPEENUM_PRES = "Preferential";
}
