/*
 * Address request body with name, phone, details, parentPath, region and a memberId string, plus
 * an optional id. Fields are set only by constructor and have no getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CreateQddAddressParam implements Serializable {
    private String defaultFlag;
    private String name;
    private String phone;
    private String details;
    private String parentPath;
    private String region;
    private String memberId;
    private String id;

    /**
     * Leaves every field null.
     */
    public CreateQddAddressParam() {
    }

    public CreateQddAddressParam(String defaultFlag, String name, String phone, String details, String parentPath, String region, String memberId) {
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.details = details;
        this.parentPath = parentPath;
        this.region = region;
        this.memberId = memberId;
    }

    /**
     * Adds id in front of the same seven Strings. Because every parameter is a String, a
     * misordered argument compiles and lands in the wrong field.
     */
    public CreateQddAddressParam(String id, String defaultFlag, String name, String phone, String details, String parentPath, String region, String memberId) {
        this.id = id;
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.details = details;
        this.parentPath = parentPath;
        this.region = region;
        this.memberId = memberId;
    }
}
