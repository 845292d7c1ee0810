/*
 * Carries the chosen LowerLeverMembersBean.RecordsBean record, set by the constructor and exposed
 * through a getter and a setter. The record is kept by reference, so changes made to it elsewhere
 * show through this event.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.LowerLeverMembersBean;

/**
 * description: 零售管理-选择客戶
 */
public class ChooseNewRetailUserEvent {
    private LowerLeverMembersBean.RecordsBean recordsBean;

    public ChooseNewRetailUserEvent(LowerLeverMembersBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public LowerLeverMembersBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(LowerLeverMembersBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
