/*
 * Maps a beacon-list response, with a result code, message and reason, plus data that wraps the
 * list of beacons.
 */
package com.elreto.base.model;

import java.util.ArrayList;

public class BeaconBean {
    /**
     * code : 0
     * data : {"beaconList":[{"notification":"通知","major":"0","accuracy":1,"minor":"0","eshopProductId":"0","url":"APP","imgPath":"","udid":"123456","type":"单品","classId":"0"}]}
     * message : 请求成功！
     * reason : success
     */
    public int code;
    public BeaconData data;
    public String message;
    public String reason;
    public class BeaconData{
        public ArrayList<Beacon> beaconList;
    }
    /**
     * Each beacon carries its major and minor ids as strings, along with notification text, target
     * product and class ids, URL, image path and type. Only accuracy is numeric.
     */
    public class Beacon{
        /**
         * notification : 通知
         * major : 0
         * accuracy : 1
         * minor : 0
         * eshopProductId : 0
         * url : APP
         * imgPath :
         * udid : 123456
         * type : 单品
         * classId : 0
         */
        public String notification;
        public String major;
        public int accuracy;
        public String minor;
        public String eshopProductId;
        public String url;
        public String imgPath;
        public String udid;
        public String type;
        public String classId;
    }
}
