package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * One province of the region tree, read by Gson: name and childs at every level, down to the
 * streets (province - city - county - street).
 */
public class AddressBean {
    private String name;
    private List<CityChildsBean> childs;

    public String getName() {
        return name;
    }

    public List<CityChildsBean> getChilds() {
        return childs;
    }

    public static class CityChildsBean {
        private String name;
        private List<CountyChildsBean> childs;

        public String getName() {
            return name;
        }

        public List<CountyChildsBean> getChilds() {
            return childs;
        }

        public static class CountyChildsBean {
            private String name;
            private List<StreetChildsBean> childs;

            public String getName() {
                return name;
            }

            public List<StreetChildsBean> getChilds() {
                return childs;
            }

            public static class StreetChildsBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
