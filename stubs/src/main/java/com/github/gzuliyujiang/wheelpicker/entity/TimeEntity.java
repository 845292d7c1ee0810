// Small working replacement of the gzuliyujiang wheel picker: a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

public class TimeEntity implements Serializable {
    private int hour, minute, second;

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }

    public int getMinute() { return minute; }

    public void setMinute(int minute) { this.minute = minute; }

    public int getSecond() { return second; }

    public void setSecond(int second) { this.second = second; }
}
