package com.elreto.base.model;

import java.util.List;

/**
 * Description:国家码
 */
public class CountryCodeBean {
    /**
     * code : 0
     * data : {"countryList":[{"areaCode":"852","name":"China Hong Kong (tests)"},{"areaCode":"86","name":"中国大陆"},{"areaCode":"886","name":"台湾"}]}
     * message : 请求成功！
     * reason : success
     */

    public String code;
    public CountryCodeData data;
    public String message;
    public String reason;

    /**
     * Inner non-static classes, so they depend on an enclosing CountryCodeBean instance.
     */
    public class CountryCodeData{
        public List<CountryCode> countryList;
    }
    public class CountryCode{
        /**
         * areaCode : 852
         * name : China Hong Kong (tests)
         */

        public String areaCode;
        public String name;
    }
}
