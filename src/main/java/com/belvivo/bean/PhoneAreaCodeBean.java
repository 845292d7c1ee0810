/*
 * Pairs a country code with a country name. The one-argument constructor sets only the code, so
 * countryChinese stays null until it is filled some other way.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PhoneAreaCodeBean implements Serializable {
    private String countryChinese;
    private String countryCode;

    public PhoneAreaCodeBean() {
    }

    public PhoneAreaCodeBean(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryChinese() {
        return countryChinese;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
