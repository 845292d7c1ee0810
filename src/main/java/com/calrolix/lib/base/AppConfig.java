/*
 * Holds process-wide app settings in one eagerly created singleton: location strings, language,
 * browser and mini-program values, and a few flags, each with a plain getter and setter. It also
 * holds the application Context and a DataCacheUtils handle, both set by initConfig.
 * LibApplication.onCreate posts that call rather than making it directly, so getContext returns
 * null until the posted task has run. The two thread pools are created on first request and torn
 * down by closeExecutor, which LibApplication.onTerminate calls. After that, the next request
 * builds a new pool.
 */
package com.calrolix.lib.base;

import android.app.Application;
import android.content.Context;

import com.calrolix.lib.base.util.DataCacheUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AppConfig {

    /**
     * Built when the class loads; with the private constructor, getInstance returns this same
     * object for the life of the process.
     */
    private static final AppConfig ourInstance = new AppConfig();

    private DataCacheUtils mCacheUtils;
    private Context mContext;
    private String miniProgramQrUrl;

    private String locationCountryCode;
    private String mLocationCity;
    private String locationProvince;
    private String locationDistrict;
    private String locationTown;
    private String longitude;
    private String latitude;
    private String browserH5;
    private String appLanguage;
    private String webVBrowser;
    private boolean hasGetMiniProgramPath;
    private String originId;
    private String originPath;
    private boolean hideRegisterCode;

    private AppConfig() {
    }

    public boolean isHideRegisterCode() {
        return hideRegisterCode;
    }

    public void setHideRegisterCode(boolean hideRegisterCode) {
        this.hideRegisterCode = hideRegisterCode;
    }

    public String getBrowserH5() {
        return browserH5;
    }

    public void setBrowserH5(String browserH5) {
        this.browserH5 = browserH5;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getWebVBrowser() {
        return webVBrowser;
    }

    public void setWebVBrowser(String webVBrowser) {
        this.webVBrowser = webVBrowser;
    }

    public boolean hasGetMiniProgramPath() {
        return hasGetMiniProgramPath;
    }

    public void setHasGetMiniProgramPath(boolean hasGetMiniProgramPath) {
        this.hasGetMiniProgramPath = hasGetMiniProgramPath;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }



    public static AppConfig getInstance() {
        return ourInstance;
    }


    public void initConfig(Application application) {
        // Keeps the application-wide context rather than the Application object passed in, so it
        // is not tied to any Activity.
        this.mContext = application.getApplicationContext();
        mCacheUtils = DataCacheUtils.get();
    }

    public Context getContext() {
        return mContext;
    }

    public DataCacheUtils getCacheUtils() {
        // Covers calls made before initConfig has run: the value from DataCacheUtils.get() is
        // returned but not stored, so later calls ask again until initConfig sets the field.
        if (mCacheUtils == null) {
            return DataCacheUtils.get();
        }
        return mCacheUtils;
    }


    /**
     * Both pools stay null until their getter first runs, and closeExecutor sets them back to
     * null.
     */
    private ExecutorService mFixedExecutorService = null;
    private ScheduledExecutorService mScheduledExecutorService = null;

    /**
     * Check-then-create: a pool of 6 threads is built only when none exists, so repeated getter
     * calls share one pool.
     */
    private void initFixedThreadPool() {
        if (mFixedExecutorService == null) {
            mFixedExecutorService = Executors.newFixedThreadPool(6);
        }
    }

    private void initScheduledThreadPool() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(6);
        }
    }

    /**
     * Starts false until setNeverDeniedStoragePermission is called.
     */
    private boolean neverDeniedStoragePermission;

    public boolean isNeverDeniedStoragePermission() {
        return neverDeniedStoragePermission;
    }

    public void setNeverDeniedStoragePermission(boolean neverDeniedStoragePermission) {
        this.neverDeniedStoragePermission = neverDeniedStoragePermission;
    }

    public String getLocationCountryCode() {
        return locationCountryCode;
    }

    public void setLocationCountryCode(String locationCountryCode) {
        this.locationCountryCode = locationCountryCode;
    }

    public String getLocationCity() {
        return mLocationCity;
    }

    public void setLocationCity(String locationCity) {
        this.mLocationCity = locationCity;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationDistrict() {
        return locationDistrict;
    }

    public void setLocationDistrict(String locationDistrict) {
        this.locationDistrict = locationDistrict;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationTown() {
        return locationTown;
    }

    public void setLocationTown(String locationTown) {
        this.locationTown = locationTown;
    }

    public String getMiniProgramQrUrl() {
        return miniProgramQrUrl;
    }

    public void setMiniProgramQrUrl(String miniProgramQrUrl) {
        this.miniProgramQrUrl = miniProgramQrUrl;
    }

    /**
     * Returns the same pool on every call until closeExecutor; the first call after it creates a
     * new 6-thread pool.
     */
    public ExecutorService getFixedExecutorService() {
        initFixedThreadPool();
        return mFixedExecutorService;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        initScheduledThreadPool();
        return mScheduledExecutorService;
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones. Nulling each field afterwards
     * lets the getters rebuild the pools if they are asked for again.
     */
    public void closeExecutor() {
        if (mFixedExecutorService != null) {
            mFixedExecutorService.shutdownNow();
            mFixedExecutorService = null;
        }
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }
}
