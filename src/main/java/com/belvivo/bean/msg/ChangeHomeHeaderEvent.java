/*
 * Carries a float percent fixed at construction; this class does not bound its range.
 */
package com.belvivo.bean.msg;

public class ChangeHomeHeaderEvent {
    private float percent;

    public ChangeHomeHeaderEvent(float percent) {
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }
}
