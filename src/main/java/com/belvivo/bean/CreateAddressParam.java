/*
 * Address request body set only by constructors: one form for an address without id, and one with
 * id first for an existing record. No field has a getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CreateAddressParam implements Serializable {
    private String defaultFlag;
    private String name;
    private String phone;
    private String address;
    private String code;
    private String region;
    /**
     * A primitive int, so the no-argument constructor leaves it 0 rather than null.
     */
    private int countryId;
    private String id;

    public CreateAddressParam() {
    }

    public CreateAddressParam(String defaultFlag, String name, String phone, String address, String code, String region, int countryId) {
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.code = code;
        this.region = region;
        this.countryId = countryId;
    }

    /**
     * Same as the seven-argument form with id added in front. Every parameter except countryId is
     * a String, so misordered arguments still compile.
     */
    public CreateAddressParam(String id, String defaultFlag, String name, String phone, String address, String code, String region, int countryId) {
        this.id = id;
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.code = code;
        this.region = region;
        this.countryId = countryId;
    }
}
