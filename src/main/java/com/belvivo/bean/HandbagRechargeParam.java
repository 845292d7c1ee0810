/*
 * Bundles floatAmount and payType as strings, built either empty for setters or fully through the
 * two-argument constructor. The amount stays text, so its format is whatever the caller passes.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HandbagRechargeParam implements Serializable {

	private String floatAmount;
	private String payType;

	public HandbagRechargeParam() {
	}

	public HandbagRechargeParam(String floatAmount, String payType) {
		this.floatAmount = floatAmount;
		this.payType = payType;
	}

	public String getFloatAmount() {
		return floatAmount;
	}

	public void setFloatAmount(String floatAmount) {
		this.floatAmount = floatAmount;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
