/*
 * Models a reply listing language entries, each with an int Status, a Flag, a LangId and a Name.
 */
package com.ralnoto.base.model.setting;

import java.util.List;

/**
 * 语言bean
 */
public class Language {

    public String status;
    public String msg;
    public List<LanguageData> data;

    public class LanguageData {
        public int Status;
        public String Flag;
        public String LangId;
        public String Name;
    }

}
