/*
 * Holds a list of cities, each an id, a name and a cityPy string.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CityInfo implements Serializable {
    /**
     * No default list is created, so this is null unless populated.
     */
    private List<CityListBean> list;

    public List<CityListBean> getList() {
        return list;
    }

    public static class CityListBean implements Serializable {
        private String cityId;
        private String cityPy;
        private String name;

        public CityListBean() {
        }

        /**
         * Takes cityId before name, unlike ChooseCityInfo, which takes name first. Swapped String
         * arguments compile without complaint.
         */
        public CityListBean(String cityId, String name, String cityPy) {
            this.cityId = cityId;
            this.name = name;
            this.cityPy = cityPy;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityPy() {
            return cityPy;
        }

        public String getName() {
            return name;
        }
    }
}
