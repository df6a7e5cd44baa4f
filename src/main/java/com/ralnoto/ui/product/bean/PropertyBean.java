/*
 * Response model for a product's selectable properties, each with a ShowType and its list of child
 * options.
 */
package com.ralnoto.ui.product.bean;

import java.util.List;

public class PropertyBean {
    public String status;
    public String msg;
    public List<PropertyData> data;

    public class PropertyData {
        /**
         * PropertyAdapter reads "0", "1" and "2" as text, colour and image rows.
         */
        public String ShowType;
        public String Id;
        public String PropertyName;
        public List<ChildsData> Childs;
    }

    public class ChildsData {
        /**
         * For colour rows this holds a colour string; for image rows it is the image URL prefix.
         */
        public String Image;
        public String Id;
        public String Value;
    }
}
