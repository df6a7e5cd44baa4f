/*
 * Holds a response envelope whose data lists industries as id and name pairs; the payload type
 * reuses the CountryData name.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class MemberIndustryBean {

    public String code;
    public String message;
    public CountryData data;

    public class CountryData {

        public List<Industry> industryList;
    }

    public class Industry {

        public String id;
        public String name;
    }
}
