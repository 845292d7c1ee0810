package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * Result of the three-level (province, city, county) picker.
 */
public interface PickAddressInterface3 {

    /**
     * @param address    the picked names joined with ","
     * @param countyList the counties of the picked city
     */
    void onOkClick3(int countryId, String address, String city, String county,
                    List<AddressBean.CityChildsBean.CountyChildsBean> countyList);

    void onCancelClick3();
}
