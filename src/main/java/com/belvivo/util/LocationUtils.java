/*
 * Gets a one-shot device location and turns it into an address through GeocoderUtils, reporting
 * through AddressCallback. startLocation checks GPS, permissions and the enabled providers,
 * prefers GPS over network, and tries the last known fix first. If there is no fix and the network
 * provider is enabled, it registers for network updates. showLocation marks success, starts
 * reverse geocoding, stores the result through GeocoderUtils.setAppLocation and passes it on, then
 * cancelLocation unregisters the listener. The checkUserAddress flag given to startLocation comes
 * back unchanged in onGetLocation.
 */
package com.belvivo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.LogUtils;

import java.util.List;

public class LocationUtils {

    /**
     * Counts the fixes delivered to the listener since the last reset; it limits how many updates
     * are used.
     */
    private int locationCount = 0;
    /**
     * Set by showLocation once a non-null fix is handled; after that, updates only reset and
     * cancel.
     */
    private boolean isLocationSuccess;
    private boolean checkUserAddress;
    private Location location;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Context mContext;
    private AddressCallback addressCallback;

    /**
     * onLocationError has an empty default, so implementers may ignore failures. It is called when
     * permissions or providers are missing and when reverse geocoding fails.
     */
    public interface AddressCallback {
        void onGetLocation(Address addressInfo, double latitude, double longitude, boolean checkUserAddress);

        default void onLocationError() {

        }
    }

    public LocationUtils(Context context, AddressCallback addressCallback) {
        this.mContext = context;
        this.addressCallback = addressCallback;
    }

    /**
     * Can be called more than once: the null checks guard removeUpdates, and clearing both fields
     * makes the next startLocation build a new listener.
     */
    public void cancelLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
        LogUtils.e("LocationApi", "关闭了定位.... " + locationCount);
    }

    private void initLocationListener() {
        locationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.e("LocationApi", "onProviderEnabled  " + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.e("LocationApi", "onProviderDisabled  " + provider);
            }

            @Override
            public void onLocationChanged(Location newLocation) {
                locationCount += 1;
                // Only the first four updates are used, and only while no fix has succeeded. The
                // fifth update, or any update after success, resets the count and unregisters.
                if (locationCount < 5 && !isLocationSuccess) {
                    location = newLocation;
                    showLocation();
                } else {
                    locationCount = 0;
                    cancelLocation();
                }
            }
        };
    }

    public void startLocation() {
        startLocation(false);
    }

    public void startLocation(boolean checkUserAddress) {
        this.checkUserAddress = checkUserAddress;

        // With GPS off, as reported by AppUtil.isOpenGps, it returns without calling the callback.
        if (!AppUtil.isOpenGps()) {
            return;
        }
        if (locationListener == null) {
            initLocationListener();
        }
        // Reset on each attempt, so a success from an earlier run does not make the listener
        // ignore new fixes.
        isLocationSuccess = false;
        locationCount = 0;
        String provider = null;
        // 获取系统提供的位置服务对象
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        // Either fine or coarse permission is enough; with neither, the callback gets
        // onLocationError.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (addressCallback != null) {
                addressCallback.onLocationError();
            }
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers, and GPS wins when both are on.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;// 使用GPS作为位置信息提供者
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;// 使用基站作为提供者
        } else {
            LogUtils.i("LocationApi", "=====NO_PROVIDER=====");
            if (addressCallback != null) {
                addressCallback.onLocationError();
            }
            return;
        }
        // A cached fix ends the attempt at once. With no cached fix, network updates are requested
        // only if the network provider is enabled; with only GPS enabled, nothing more happens and
        // no callback runs.
        location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            showLocation();
        } else {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                getLngAndLatWithNetwork();
            }
        }
    }

    private void showLocation() {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Success is set before geocoding finishes, so a geocoding failure still counts as
            // success for the listener.
            isLocationSuccess = true;
            LogUtils.d("LocationApi", "定位获取经纬度成功.... " + latitude + " , " + longitude);
            GeocoderUtils.getAddressLocation(mContext, latitude, longitude, new GeocoderUtils.OnGeocodeLocationCallback() {
                @Override
                public void onGeocodeLocationResult(Address address, double latitude, double longitude) {
                    GeocoderUtils.setAppLocation(address, latitude, longitude);
                    LogUtils.e("LocationApi", "定位成功，经纬度反查地址成功....  "
                            + AppConfig.getInstance().getLocationCountryCode() + " "
                            + AppConfig.getInstance().getLocationProvince() + " "
                            + AppConfig.getInstance().getLocationCity() + " "
                            + AppConfig.getInstance().getLocationDistrict() + " "
                            + AppConfig.getInstance().getLocationTown());
                    if (addressCallback != null) {
                        addressCallback.onGetLocation(address, latitude, longitude, checkUserAddress);
                    }
                }

                @Override
                public void onGeocodeLocationError() {
                    if (addressCallback != null) {
                        addressCallback.onLocationError();
                        LogUtils.e("LocationApi", "定位成功，但是经纬度反查地址失败.... ");
                    }
                }
            });
            // The listener is removed right after geocoding starts, without waiting for its
            // result.
            cancelLocation();
        } else {
            LogUtils.e("LocationApi", "定位失败.... ");
        }
    }

    private void getLngAndLatWithNetwork() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // Registers for network updates with a 3000 ms minimum interval and a 10 m minimum
        // distance, then tries the cached network fix at once. If that fix is null, showLocation
        // only logs, and the listener stays registered for later updates.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, locationListener);
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        showLocation();
    }

}
