/*
 * Models a reply carrying one LogoData record of strings and ints; a Java int field stays 0 when
 * nothing sets it.
 */
package com.ralnoto.base.model.setting;

/**
 * Logo实体类
 */
public class LogoBean {

    public String status;
    public String msg;
    public LogoData data;

    public class LogoData {
        public String Logo;
        public String AppName;
        public int ShowQuantity;
        public int CanUse;
        public int CanShare;
        public int DecimalLength;
        public String ThemeColor;
        public String StartPicture;
        public String ThemeImage;
    }

}
