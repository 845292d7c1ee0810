/*
 * Wraps an address-extraction result under the single field express_extract, whose nested bean
 * holds the parsed address parts. Field names keep their underscores, so any name-based mapping
 * expects keys spelled exactly the same way. Most getters turn null into an empty string, so the
 * parts can be shown or joined without null checks.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AddressPurificationInfo implements Serializable {

    private ExpressExtractBean express_extract;

    public ExpressExtractBean getExpress_extract() {
        return express_extract;
    }

    public void setExpress_extract(ExpressExtractBean express_extract) {
        this.express_extract = express_extract;
    }

    /**
     * Static nested, so it can be created without an outer AddressPurificationInfo instance.
     */
    public static class ExpressExtractBean implements Serializable {

        private String town;
        private String city;
        private String district;
        private String tel;
        private String addr_info;
        private String per;
        private String prov;
        private String house_info;
        private String poi_info;

        /**
         * Unlike the other getters in this bean, the house_info and poi_info getters return the
         * raw value and can yield null.
         */
        public String getHouse_info() {
            return house_info;
        }

        public void setHouse_info(String house_info) {
            this.house_info = house_info;
        }

        public String getPoi_info() {
            return poi_info;
        }

        public void setPoi_info(String poi_info) {
            this.poi_info = poi_info;
        }

        public String getTown() {
            // A null field becomes an empty string here and in the getters below it; the setters
            // still store null as given, so only reads are normalized.
            return town == null ? "" : town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district == null ? "" : district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getTel() {
            return tel == null ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddr_info() {
            return addr_info == null ? "" : addr_info;
        }

        public void setAddr_info(String addr_info) {
            this.addr_info = addr_info;
        }

        public String getPer() {
            return per == null ? "" : per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getProv() {
            return prov == null ? "" : prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }
    }
}
