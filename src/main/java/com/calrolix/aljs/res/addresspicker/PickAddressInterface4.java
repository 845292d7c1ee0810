package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * Result of the four-level (province, city, county, street) picker.
 */
public interface PickAddressInterface4 {

    /**
     * @param address    the picked names joined with ",", e.g. "p,c,d,s"
     * @param streetList the streets of the picked county
     */
    void onOkClick4(int countryId, String address,
                    List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetList);

    void onCancelClick4();
}
