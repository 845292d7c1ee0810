/*
 * Bundles an int type tag with optional groups of values: a banner list, an icon list, a weekly
 * product list with its flags, position, text and image strings, and a set of block strings. Every
 * accessor only stores or returns its field, so lists handed to a setter are shared with the
 * caller rather than copied. Nothing here ties the type to which groups are filled.
 */
package com.belvivo.bean.model;

import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.home.bean.HomePagerIconBean;

import java.io.Serializable;
import java.util.List;

public class HomePageBean implements Serializable {
    /**
     * Defaults to false; only the two-argument constructor or setHomeIconView sets it, and its
     * getter keeps the field's own name, isHomeIconView.
     */
    private boolean isHomeIconView;
    /**
     * Stays 0 when the no-argument constructor is used and setType is never called.
     */
    private int type;
    private List<HomeBannerInfo> bannerList;
    private List<HomePagerIconBean> pagerIconList;
    private List<HomeWeekBean.ProductsListBean> weekList;
    /**
     * Both notify flags default to false and are stored independently of weekList and weekBg;
     * nothing here clears them after they are read.
     */
    private boolean notifyWeekPosition;
    private boolean notifyWeekBg;
    /**
     * Its getter and setter drop the m prefix, as getNotifyHomeWeekInfo and setNotifyHomeWeekInfo.
     */
    private NotifyHomeWeekInfo mNotifyHomeWeekInfo;
    /**
     * Plain int with no bounds check, so a negative value or one past the end of weekList is
     * stored as given.
     */
    private int weekPosition;
    private String weekTitle;
    private String weekBg;
    private String weekDesc;
    private String weekCover;
    //区块
    private String id;
    private String categoriesName;
    /**
     * The three image strings are independent of each other and stay null until set.
     */
    private String img391;
    private String img68;
    private String imgBrand;
    /**
     * Defaults to false and is only changed through setRefreshView.
     */
    private boolean refreshView;

    public HomePageBean() {
    }

    /**
     * Leaves isHomeIconView false, so new HomePageBean(3) matches new HomePageBean(3, false) in
     * every field.
     */
    public HomePageBean(int type) {
        this.type = type;
    }

    public HomePageBean(int type, boolean isHomeIconView) {
        this.type = type;
        this.isHomeIconView = isHomeIconView;
    }

    public List<HomeBannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HomePagerIconBean> getPagerIconList() {
        return pagerIconList;
    }

    public void setPagerIconList(List<HomePagerIconBean> pagerIconList) {
        this.pagerIconList = pagerIconList;
    }

    public List<HomeWeekBean.ProductsListBean> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<HomeWeekBean.ProductsListBean> weekList) {
        this.weekList = weekList;
    }

    public boolean isNotifyWeekPosition() {
        return notifyWeekPosition;
    }

    public void setNotifyWeekPosition(boolean notifyWeekPosition) {
        this.notifyWeekPosition = notifyWeekPosition;
    }

    public boolean isNotifyWeekBg() {
        return notifyWeekBg;
    }

    public void setNotifyWeekBg(boolean notifyWeekBg) {
        this.notifyWeekBg = notifyWeekBg;
    }

    public NotifyHomeWeekInfo getNotifyHomeWeekInfo() {
        return mNotifyHomeWeekInfo;
    }

    public void setNotifyHomeWeekInfo(NotifyHomeWeekInfo mNotifyHomeWeekInfo) {
        this.mNotifyHomeWeekInfo = mNotifyHomeWeekInfo;
    }

    public int getWeekPosition() {
        return weekPosition;
    }

    public void setWeekPosition(int weekPosition) {
        this.weekPosition = weekPosition;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }

    public String getWeekBg() {
        return weekBg;
    }

    public void setWeekBg(String weekBg) {
        this.weekBg = weekBg;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    public String getWeekCover() {
        return weekCover;
    }

    public void setWeekCover(String weekCover) {
        this.weekCover = weekCover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    public String getImg391() {
        return img391;
    }

    public void setImg391(String img391) {
        this.img391 = img391;
    }

    public String getImg68() {
        return img68;
    }

    public void setImg68(String img68) {
        this.img68 = img68;
    }

    public String getImgBrand() {
        return imgBrand;
    }

    public void setImgBrand(String imgBrand) {
        this.imgBrand = imgBrand;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRefreshView() {
        return refreshView;
    }

    public void setRefreshView(boolean refreshView) {
        this.refreshView = refreshView;
    }

    public boolean isHomeIconView() {
        return isHomeIconView;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setHomeIconView(boolean homeIconView) {
        isHomeIconView = homeIconView;
    }
}
