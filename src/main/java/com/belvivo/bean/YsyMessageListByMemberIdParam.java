/*
 * Paging request holding a status filter, pageNo and pageSize as longs, set together by the
 * constructor; the no-argument constructor leaves all three at 0.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YsyMessageListByMemberIdParam implements Serializable {
    private long status;
    private long pageNo;
    private long pageSize;

    public YsyMessageListByMemberIdParam() {
    }

    public YsyMessageListByMemberIdParam(long status, long pageNo, long pageSize) {
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
