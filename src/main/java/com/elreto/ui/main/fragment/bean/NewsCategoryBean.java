/*
 * Holds a news category response: code, message and reason strings, plus a list of category id and
 * name pairs that starts empty rather than null.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.ArrayList;

public class NewsCategoryBean {
    public String code;
    public String message;
    public String reason;
    public ArrayList<NewsCategoryData> data = new ArrayList<>();

    public class NewsCategoryData{
        public String categoryId;

        public String categoryName;
    }
}
