/*
 * Request parameters memberId and startNode, set only by the constructor, in the same order as the
 * keyword variant but without searchStr.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgShareJdParam implements Serializable {
    private String memberId;
    private String startNode;

    public YjgShareJdParam() {
    }

    public YjgShareJdParam(String memberId, String startNode) {
        this.memberId = memberId;
        this.startNode = startNode;
    }
}
