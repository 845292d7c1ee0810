/*
 * Holds a brand's description, company name and companyLogos, read through getters; companyLogos
 * is one string despite its plural name.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class WalkBrandBean implements Serializable {
    private String brandDescription;
    private String companyLogos;
    private String companyName;

    public String getBrandDescription() {
        return brandDescription;
    }

    public String getCompanyLogos() {
        return companyLogos;
    }

    public String getCompanyName() {
        return companyName;
    }
}
