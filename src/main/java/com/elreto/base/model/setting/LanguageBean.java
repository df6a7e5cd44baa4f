/*
 * Response shape for translated text: a time value plus a list of flag-and-content pairs.
 */
package com.elreto.base.model.setting;

import java.util.List;

public class LanguageBean {
    public String status;
    public String msg;
    public LangData data;

    public class LangData {
        public String LastGetTime;
        public List<LangList> list;
    }

    public class LangList {
        public String Flag;
        public String Content;
    }
}
