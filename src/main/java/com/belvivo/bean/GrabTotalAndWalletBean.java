/*
 * Carries three amounts as strings, stored and returned untouched. No relation between
 * walletTotal, finishAmount and awaitAmount is checked or computed, so callers must parse them
 * before any arithmetic.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class GrabTotalAndWalletBean implements Serializable {

	private String walletTotal;
	private String finishAmount;
	private String awaitAmount;

	public String getWalletTotal() {
		return walletTotal;
	}

	public void setWalletTotal(String walletTotal) {
		this.walletTotal = walletTotal;
	}

	public String getFinishAmount() {
		return finishAmount;
	}

	public void setFinishAmount(String finishAmount) {
		this.finishAmount = finishAmount;
	}

	public String getAwaitAmount() {
		return awaitAmount;
	}

	public void setAwaitAmount(String awaitAmount) {
		this.awaitAmount = awaitAmount;
	}
}
