/*
 * Response shape for the list of available languages, each with a name, an id and int status and
 * default flags.
 */
package com.elreto.base.model.setting;

import java.util.List;

public class Language {
    public int status;
    public String msg;
    public List<LanguageData> data;

    public class LanguageData {
        public String Flag;
        public int Status;
        public String Name;
        public String LangId;
        public int IsDefaultLanguageId;
    }

}
