/*
 * Carries an int visibility fixed at construction; this class defines no allowed values for it.
 */
package com.belvivo.bean.msg;

public class HomeRocketIconTopEvent {
    private int visibility;

    public HomeRocketIconTopEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
