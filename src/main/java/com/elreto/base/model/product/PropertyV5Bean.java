/*
 * Response model with status and message fields, plus a data list that reuses PropertyBean's
 * PropertyData type for its entries.
 */
package com.elreto.base.model.product;

import java.util.List;

/**
 * The property response read in its newer form; it is only logged, the screens read PropertyBean.
 */
public class PropertyV5Bean {
    public String status;
    public String msg;
    public List<PropertyBean.PropertyData> data;
}
