/*
 * Carries one PrdDetailData object by reference. The constructor sets it, and the getter and
 * setter expose it without copying.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.PrdDetailData;

public class CreateShareEvent {
    private PrdDetailData prdDetailData;

    public PrdDetailData getPrdDetailData() {
        return prdDetailData;
    }

    public void setPrdDetailData(PrdDetailData prdDetailData) {
        this.prdDetailData = prdDetailData;
    }

    public CreateShareEvent(PrdDetailData prdDetailData) {
        this.prdDetailData = prdDetailData;
    }
}
