/*
 * Models a reply with an int status, unlike the String status of the sibling beans, and a list of
 * currency entries.
 */
package com.ralnoto.base.model.setting;

import java.util.List;

/**
 * 货币bean
 */
public class CurrencyBean {

    public int status;
    public String msg;
    public List<CurrencyData> data;

    public class CurrencyData {
        public int IsSiteDefault;
        public String Flag;
        public String CurrencySymbol;
    }
}
