/*
 * Wraps one IncomeDetailBean.IncomeDetailInfo record, stored by reference at construction and
 * replaceable later through the setter. Receivers get that same object back from
 * getIncomeDetailInfo.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.IncomeDetailBean;

// 收益
public class QueryAllEarningsInfoEvent {
    private IncomeDetailBean.IncomeDetailInfo IncomeDetailInfo;

    public QueryAllEarningsInfoEvent(IncomeDetailBean.IncomeDetailInfo incomeDetailInfo) {
        IncomeDetailInfo = incomeDetailInfo;
    }

    public IncomeDetailBean.IncomeDetailInfo getIncomeDetailInfo() {
        return IncomeDetailInfo;
    }

    public void setIncomeDetailInfo(IncomeDetailBean.IncomeDetailInfo incomeDetailInfo) {
        IncomeDetailInfo = incomeDetailInfo;
    }
}
