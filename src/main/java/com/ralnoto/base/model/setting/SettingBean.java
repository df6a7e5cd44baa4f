/*
 * Models a reply whose data is a list of Title and Content pairs.
 */
package com.ralnoto.base.model.setting;

import java.util.List;

/**
 * 联系方式
 */
public class SettingBean {

    public String status;
    public String msg;
    public List<SettingData> data;

    public class SettingData {
        public String Title;
        public String Content;
    }
}
