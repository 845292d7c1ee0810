/*
 * A callback contract for home-screen data: six methods receive a result as a String, and one
 * receives a list of HomePageBean cards.
 */
package com.belvivo.ui3;

import com.belvivo.bean.model.HomePageBean;

import java.util.List;

public interface HomeContentDataView {
    void onHomeBaseDataResult(String msg);
    void onNewerBenifitResult(String msg);
    void onHomeBannerResult(String msg);
    void onHomeCiPiQuResult(String msg);
    void onAuthUrlResult(String msg);
    void onHomeCardIconResult(List<HomePageBean> list);
    void onHomeVerticalBanner(String msg);
}
