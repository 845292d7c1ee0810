/*
 * Holds four strings, three named as URLs plus bannerInfo, stored as given with no checks.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeActBgImagesBean implements Serializable {
	private String topBgUrl;
	private String bannerBgUrl;
	private String bannerInfo;
	private String iconBgUrl;

	public String getTopBgUrl() {
		return topBgUrl;
	}

	public void setTopBgUrl(String topBgUrl) {
		this.topBgUrl = topBgUrl;
	}

	public String getBannerBgUrl() {
		return bannerBgUrl;
	}

	public void setBannerBgUrl(String bannerBgUrl) {
		this.bannerBgUrl = bannerBgUrl;
	}

	public String getBannerInfo() {
		return bannerInfo;
	}

	public void setBannerInfo(String bannerInfo) {
		this.bannerInfo = bannerInfo;
	}

	public String getIconBgUrl() {
		return iconBgUrl;
	}

	public void setIconBgUrl(String iconBgUrl) {
		this.iconBgUrl = iconBgUrl;
	}

	/**
	 * Leaves every field null, for filling through setters or reflection.
	 */
	public HomeActBgImagesBean() {
	}

	/**
	 * Arguments are positional and all String, in the order topBgUrl, bannerBgUrl, bannerInfo,
	 * iconBgUrl. Swapping two of them, for example bannerBgUrl with iconBgUrl, still compiles and
	 * silently stores the wrong value.
	 */
	public HomeActBgImagesBean(String topBgUrl, String bannerBgUrl, String bannerInfo, String iconBgUrl) {
		this.topBgUrl = topBgUrl;
		this.bannerBgUrl = bannerBgUrl;
		this.bannerInfo = bannerInfo;
		this.iconBgUrl = iconBgUrl;
	}
}
