package com.calrolix.lib.base;

/**
 * Posted when the user confirms a search for the clipboard text.
 */
public class ClipBoardSearchEvent {
    private String clipBoardContent;

    public ClipBoardSearchEvent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }

    public String getClipBoardContent() {
        return clipBoardContent;
    }
}
