package com.calrolix.aljs.res.addresspicker;

/**
 * Result of the two-level (province, city) picker.
 */
public interface PickAddressInterface2 {

    /**
     * @param countryId the id the picker was given
     * @param address   the picked names joined with ","
     * @param city      the picked city
     */
    void onOkClick2(int countryId, String address, String city);

    void onCancelClick2();
}
