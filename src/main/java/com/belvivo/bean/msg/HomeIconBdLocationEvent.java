/*
 * Bundles three request settings: an API url string, a checkIsShopkeeper flag and an int apiType.
 * All three are taken from the constructor and can be replaced through setters. None of the values
 * is validated here.
 */
package com.belvivo.bean.msg;

/**
 * description: 百度定位
 */
public class HomeIconBdLocationEvent {

    private String apiUrl;
    private boolean checkIsShopkeeper;
    /**
     * Stored as a raw int with no range check. What each value means is up to the code that reads
     * it.
     */
    private int apiType;


    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isCheckIsShopkeeper() {
        return checkIsShopkeeper;
    }

    public void setCheckIsShopkeeper(boolean checkIsShopkeeper) {
        this.checkIsShopkeeper = checkIsShopkeeper;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public HomeIconBdLocationEvent(String apiUrl, boolean checkIsShopkeeper, int apiType) {
        this.apiUrl = apiUrl;
        this.checkIsShopkeeper = checkIsShopkeeper;
        this.apiType = apiType;
    }
}
