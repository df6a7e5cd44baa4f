/*
 * Models an area-list response with an int status, a message, and a list of entries, each holding
 * a freight area id and a name.
 */
package com.ralnoto.base.model.member;

import java.util.List;

public class AreaListBean {

    /**
     * status : 0
     * msg : OK
     * data : [{"FreightAreaID":"86c7c327-99d7-4370-8ced-8a9fba18e38d","Name":"AreaTest1"},{"FreightAreaID":"c9d7df4f-5538-4e74-8246-ab04fa43887a","Name":"地区收费测试"}]
     */
    public int status;
    public String msg;
    public List<AreaListData> data;

    public class AreaListData {
        public String FreightAreaID;
        public String Name;
    }
}
