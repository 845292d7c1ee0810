package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * One province of the pick-up ('Qdd') region tree from the server: its cities and their areas.
 * An area carries parentPath, the path the server keys a pick-up address by.
 */
public class QddAddressBean {
    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {
        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public static class AreaListBean {
            private String name;
            private String parentPath;

            public String getName() {
                return name;
            }

            public String getParentPath() {
                return parentPath;
            }
        }
    }
}
