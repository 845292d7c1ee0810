/*
 * Wraps one list row: a position index, the isTbDataList flag and a reference to a
 * GoodPrdBean.GoodPrdInfo or a JdPddGoodPrdBean.JdPddGoodPrdInfo item. Nothing here keeps the flag
 * consistent with which item is set, or stops both or neither from being set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class GoodPrdListBean implements Serializable {

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The is/set pair names the bean property tbDataList, while the public field itself stays
	 * isTbDataList.
	 */
	public boolean isTbDataList() {
		return isTbDataList;
	}

	public void setTbDataList(boolean tbDataList) {
		isTbDataList = tbDataList;
	}

	public GoodPrdBean.GoodPrdInfo getSelfGoodPrdInfo() {
		return selfGoodPrdInfo;
	}

	public void setSelfGoodPrdInfo(GoodPrdBean.GoodPrdInfo selfGoodPrdInfo) {
		this.selfGoodPrdInfo = selfGoodPrdInfo;
	}

	public int index;

	public boolean isTbDataList;

	public GoodPrdBean.GoodPrdInfo selfGoodPrdInfo;

	public JdPddGoodPrdBean.JdPddGoodPrdInfo jdGoodPrdInfo;

	public JdPddGoodPrdBean.JdPddGoodPrdInfo getJdGoodPrdInfo() {
		return jdGoodPrdInfo;
	}

	public void setJdGoodPrdInfo(JdPddGoodPrdBean.JdPddGoodPrdInfo jdGoodPrdInfo) {
		this.jdGoodPrdInfo = jdGoodPrdInfo;
	}
}
