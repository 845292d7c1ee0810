/*
 * Read-only city record holding an id, a name and a cityPy string.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ChooseCityInfo implements Serializable {
    private String cityId;
    private String cityName;
    private String cityPy;

    public ChooseCityInfo() {
    }

    /**
     * Takes name, then id, then cityPy, the reverse of the first two in CityListBean. Since all
     * three are Strings, a mix-up compiles.
     */
    public ChooseCityInfo(String cityName, String cityId, String cityPy) {
        this.cityName = cityName;
        this.cityId = cityId;
        this.cityPy = cityPy;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPy() {
        return cityPy;
    }
}
