/*
 * Holds a response envelope whose data carries a list of countries, each an id and name pair, both
 * as strings.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class AreaCountryBean {

    public String code;
    public String message;
    public CountryData data;

    public class CountryData {

        public List<Country> countryList;
    }

    public class Country {

        public String id;
        public String name;
    }
}
