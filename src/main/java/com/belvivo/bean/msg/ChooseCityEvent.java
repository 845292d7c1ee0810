/*
 * Carries one ChooseCityInfo value, set by the constructor and exposed through a getter and a
 * setter. The object is stored by reference, not copied.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.ChooseCityInfo;

/**
 * Describe:  选中城市消息
 */
public class ChooseCityEvent {

    private ChooseCityInfo cityInfo;

    public ChooseCityEvent(ChooseCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public ChooseCityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(ChooseCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
