/*
 * Models a reply of Content and Flag pairs whose LastGetTime is a String, not a long as in
 * NewsBean.
 */
package com.ralnoto.base.model.setting;

import java.util.List;

/**
 * Language bean
 */
public class LanguageBean {

    public String status;
    public String msg;
    public LangData data;

    public class LangList {
        public String Content;
        public String Flag;
    }

    public class LangData {
        public String LastGetTime;
        public List<LangList> list;
    }

}
