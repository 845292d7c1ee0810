/*
 * Carries product data in one of three forms, each set by its own constructor, with two flags
 * recording which form is present. The SearchTbPrdModel constructor leaves both flags false, the
 * GoodPrdInfo constructor sets isGoodPrd, and the PrdDetailData constructor sets
 * isTaoBaoIndexPrdList; fields that a constructor does not set stay null. Receivers can pick the
 * filled field from the flags: isGoodPrd true means goodPrdInfo, isTaoBaoIndexPrdList true means
 * tbPrdDetailData, and neither means tbDataBean.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.model.SearchTbPrdModel;

public class TbDetailMessageEvent {
    private SearchTbPrdModel.TbSearchDTOBean tbDataBean;
    private boolean isTaoBaoIndexPrdList;
    private GoodPrdBean.GoodPrdInfo goodPrdInfo;
    private PrdDetailData tbPrdDetailData;
    private boolean isGoodPrd;

    public TbDetailMessageEvent(SearchTbPrdModel.TbSearchDTOBean tbDataBean) {
        this.tbDataBean = tbDataBean;
    }

    public TbDetailMessageEvent(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        this.goodPrdInfo = goodPrdInfo;
        this.isGoodPrd = true;
    }

    public TbDetailMessageEvent(PrdDetailData prdDetailData) {
        this.tbPrdDetailData = prdDetailData;
        this.isTaoBaoIndexPrdList = true;
    }

    public PrdDetailData getTbPrdDetailData() {
        return tbPrdDetailData;
    }

    public void setTbPrdDetailData(PrdDetailData tbPrdDetailData) {
        this.tbPrdDetailData = tbPrdDetailData;
    }

    public SearchTbPrdModel.TbSearchDTOBean getTbDataBean() {
        return tbDataBean;
    }

    public void setTbDataBean(SearchTbPrdModel.TbSearchDTOBean tbDataBean) {
        this.tbDataBean = tbDataBean;
    }

    public boolean isTaoBaoIndexPrdList() {
        return isTaoBaoIndexPrdList;
    }

    /**
     * Setters change flags and payloads independently, so after setter calls the flags need not
     * match the field that is filled.
     */
    public void setTaoBaoIndexPrdList(boolean taoBaoIndexPrdList) {
        isTaoBaoIndexPrdList = taoBaoIndexPrdList;
    }

    public GoodPrdBean.GoodPrdInfo getGoodPrdInfo() {
        return goodPrdInfo;
    }

    public void setGoodPrdInfo(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        this.goodPrdInfo = goodPrdInfo;
    }

    public boolean isGoodPrd() {
        return isGoodPrd;
    }

    public void setGoodPrd(boolean goodPrd) {
        isGoodPrd = goodPrd;
    }
}
