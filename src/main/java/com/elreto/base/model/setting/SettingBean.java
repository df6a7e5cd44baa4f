/*
 * Response shape for a list of title and content text pairs.
 */
package com.elreto.base.model.setting;

import java.util.List;

public class SettingBean {
    public String status;
    public String msg;
    public List<SettingData> data;

    public class SettingData {
        public String Title;
        public String Content;
    }
}
