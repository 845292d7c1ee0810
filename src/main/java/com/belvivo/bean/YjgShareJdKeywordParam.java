/*
 * Request parameters memberId, startNode and searchStr; the constructor takes them in that order,
 * and no getter reads them back.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgShareJdKeywordParam implements Serializable {
    private String memberId;
    private String startNode;
    private String searchStr;

    public YjgShareJdKeywordParam() {
    }

    public YjgShareJdKeywordParam(String memberId, String startNode, String searchStr) {
        this.memberId = memberId;
        this.startNode = startNode;
        this.searchStr = searchStr;
    }
}
