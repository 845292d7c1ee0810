/*
 * Carries an int locateId, with LOCATE_ID_ constants numbered 0 through 6 for its expected values,
 * plus two LOCATE_NAME_ string constants.
 */
package com.belvivo.bean.msg;

public class SetLocateSuccessEvent {
    private int locateId;
    public static final int LOCATE_ID_EN = 0;
    public static final int LOCATE_ID_ZH = 1;
    public static final int LOCATE_ID_RU = 2;
    public static final int LOCATE_ID_MS = 3;
    public static final int LOCATE_ID_VI = 4;
    public static final int LOCATE_ID_ID = 5;
    public static final int LOCATE_ID_TH = 6;
    public static final String LOCATE_NAME_ID = "in";
    public static final String LOCATE_NAME_TH = "th";

    public int getLocateId() {
        return locateId;
    }

    public void setLocateId(int locateId) {
        this.locateId = locateId;
    }

    /**
     * No range check is made: any int, such as 7 or -1, is stored as given.
     */
    public SetLocateSuccessEvent(int locateId) {
        this.locateId = locateId;
    }

}
