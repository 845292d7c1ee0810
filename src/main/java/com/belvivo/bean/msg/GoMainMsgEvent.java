/*
 * Carries one int tab index. Neither the constructor nor the setter checks its range.
 */
package com.belvivo.bean.msg;

public class GoMainMsgEvent {


    private int mainTabIndex;

    public GoMainMsgEvent(int mainTabIndex) {
        this.mainTabIndex = mainTabIndex;

    }

    public int getMainTabIndex() {
        return mainTabIndex;
    }

    public void setMainTabIndex(int mainTabIndex) {
        this.mainTabIndex = mainTabIndex;
    }

}
