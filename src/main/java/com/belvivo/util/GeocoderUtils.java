/*
 * Wraps Android's Geocoder for forward lookup (place name to address) and reverse lookup
 * (coordinates to address). Each lookup runs on AppConfig's fixed executor and reports back on the
 * UI thread through a small callback interface. Only the first match is used, and an empty result
 * or a failed lookup turns into the error callback. setAppLocation copies the parts of a resolved
 * address into AppConfig's location settings.
 */
package com.belvivo.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class GeocoderUtils {

    /**
     * Returns at once; the callback fires later on the UI thread and is skipped when it is null.
     */
    public static void getAddressName(final Context context, final String addressName, final OnGeocodeCallback onGeocodeCallback) {
        AppConfig.getInstance().getFixedExecutorService()
                .execute(new Runnable() {
                    public void run() {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        Address addressFinal = null;
                        try {
                            // Asks for at most one match; Geocoder lookups can block, which is why
                            // this runs off the UI thread.
                            List<Address> addressList = geocoder.getFromLocationName(addressName, 1);
                            if (ListUtil.isNotEmpty(addressList)) {
                                addressFinal = addressList.get(0);
                            }
                        } catch (Exception ex) {
                            // The exception is only logged, leaving addressFinal null so the
                            // caller gets onGeocodeError.
                            ex.printStackTrace();
                            LogUtils.e("LocationApi", "Exception===== " + ex.getMessage());
                        }
                        // Copied into an effectively final local so the UI-thread runnable can
                        // capture it.
                        Address finalAddress = addressFinal;
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            public void run() {
                                if (onGeocodeCallback != null) {
                                    if (finalAddress != null) {
                                        onGeocodeCallback.onGeocodeSuccessResult(finalAddress);
                                    } else {
                                        onGeocodeCallback.onGeocodeError();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    public interface OnGeocodeCallback {
        void onGeocodeSuccessResult(Address address);

        void onGeocodeError();
    }

    /**
     * Maps Address fields into AppConfig's province, city, district and town slots, shifting them
     * by whether a sub-locality is present, and stores the coordinates as strings.
     */
    public static void setAppLocation(Address address, double latitude, double longitude) {
        String province = address.getAdminArea();
        String city = address.getSubAdminArea();
        String area = address.getLocality();
        String street = address.getSubLocality();
        String countryCode = address.getCountryCode();
        address.getFeatureName();

        String town;
        // With a sub-locality the levels shift down one: town gets the sub-admin area, city the
        // locality, district the sub-locality. Without one, city stays the sub-admin area,
        // district takes the locality unless it equals that city (then empty), and town is empty.
        if (!TextUtils.isEmpty(street)) {
            town = city;
            city = area;
        } else {
            street = StringUtil.equals(city, area) ? "" : area;
            town = "";
        }
        AppConfig.getInstance().setLocationCountryCode(countryCode);
        AppConfig.getInstance().setLocationProvince(province);
        AppConfig.getInstance().setLocationCity(city);
        AppConfig.getInstance().setLocationDistrict(street);
        AppConfig.getInstance().setLocationTown(town);
        // Concatenating with an empty string stores the double's Java text form, e.g. 31.2 becomes
        // "31.2".
        AppConfig.getInstance().setLatitude(latitude + "");
        AppConfig.getInstance().setLongitude(longitude + "");
    }

    /**
     * Reverse lookup with the same flow as getAddressName: one match for the coordinates, which
     * are handed back unchanged with the result.
     */
    public static void getAddressLocation(final Context context, final double latitude, final double longitude, final OnGeocodeLocationCallback callback) {
        AppConfig.getInstance().getFixedExecutorService()
                .execute(new Runnable() {
                    public void run() {
                        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
                        Address addressFinal = null;
                        try {
                            List<Address> list = geoCoder.getFromLocation(latitude, longitude, 1);
                            if (ListUtil.isNotEmpty(list)) {
                                addressFinal = list.get(0);
                            }
                        } catch (Exception e) {
                            // Failures are only printed, then reported as onGeocodeLocationError.
                            e.printStackTrace();
                        }
                        Address finalAddress = addressFinal;
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    if (finalAddress != null) {
                                        callback.onGeocodeLocationResult(finalAddress, latitude, longitude);
                                    } else {
                                        callback.onGeocodeLocationError();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    public interface OnGeocodeLocationCallback {
        void onGeocodeLocationResult(Address address, double latitude, double longitude);

        /**
         * Default no-op, so callers that care only about success implement one method.
         */
        default void onGeocodeLocationError() {
        }
    }
}
