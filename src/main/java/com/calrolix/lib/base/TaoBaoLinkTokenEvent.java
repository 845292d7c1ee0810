package com.calrolix.lib.base;

/**
 * Posted when the clipboard holds text not handled before.
 */
public class TaoBaoLinkTokenEvent {
    private String clipBoardContent;

    public TaoBaoLinkTokenEvent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }

    public String getClipBoardContent() {
        return clipBoardContent;
    }
}
