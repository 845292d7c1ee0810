/*
 * Holds one country entry that Gson maps from JSON, with each annotated field naming its JSON key
 * through @SerializedName, plus a selection flag kept on the object. Every value is stored and
 * returned as given, with no checks or conversion.
 */
package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryListBean implements Serializable {
	@SerializedName("id")
	private int id;
	@SerializedName("countryCodeName")
	private String countryCodeName;
	@SerializedName("countryName")
	private String countryName;
	@SerializedName("nationalStandard")
	private String nationalStandard;
	@SerializedName("regionalLevel")
	private int regionalLevel;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The accessor pair names the bean property selected, while Gson reads and writes the public
	 * field under its own name isSelected, because the field has no annotation and is not
	 * transient.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public boolean isSelected;

	/**
	 * Gson fills these String fields only from JSON string values; an object or array under
	 * regionJson or banksJson makes Gson fail instead of storing it.
	 */
	@SerializedName("regionJson")
	private String regionJson;
	@SerializedName("banksJson")
	private String banksJson;

	public int getRegionalLevel() {
		return regionalLevel;
	}

	public void setRegionalLevel(int regionalLevel) {
		this.regionalLevel = regionalLevel;
	}

	public String getCountryCodeName() {
		return countryCodeName;
	}

	public void setCountryCodeName(String countryCodeName) {
		this.countryCodeName = countryCodeName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getNationalStandard() {
		return nationalStandard;
	}

	public void setNationalStandard(String nationalStandard) {
		this.nationalStandard = nationalStandard;
	}

	public String getRegionJson() {
		return regionJson;
	}

	public void setRegionJson(String regionJson) {
		this.regionJson = regionJson;
	}

	public String getBanksJson() {
		return banksJson;
	}

	public void setBanksJson(String banksJson) {
		this.banksJson = banksJson;
	}
}
