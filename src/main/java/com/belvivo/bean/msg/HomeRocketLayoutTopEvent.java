/*
 * Carries an int visibility set once in the constructor; no allowed values are defined in this
 * class.
 */
package com.belvivo.bean.msg;

public class HomeRocketLayoutTopEvent {
    private int visibility;

    public HomeRocketLayoutTopEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
