/*
 * Holds a news label response: code, message and reason strings, plus a list of label id and name
 * pairs that starts empty rather than null.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.ArrayList;

public class NewsLabelBean {

    public String code;

    public String message;

    public String reason;

    public ArrayList<LabelData> data = new ArrayList<>();

    public class LabelData{

        public String labelId;

        public String labelName;
    }
}
