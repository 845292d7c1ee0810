// Small working replacement of the gzuliyujiang wheel picker: a date and time.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

public class DatimeEntity implements Serializable {
    private DateEntity date;
    private TimeEntity time;

    public DateEntity getDate() { return date; }

    public void setDate(DateEntity date) { this.date = date; }

    public TimeEntity getTime() { return time; }

    public void setTime(TimeEntity time) { this.time = time; }

    /** now plus the given minutes */
    public static DatimeEntity minuteOnFuture(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return of(c);
    }

    /** now plus the given years */
    public static DatimeEntity yearOnFuture(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return of(c);
    }

    public static DatimeEntity of(Calendar c) {
        DateEntity date = new DateEntity();
        date.setYear(c.get(Calendar.YEAR));
        date.setMonth(c.get(Calendar.MONTH) + 1);
        date.setDay(c.get(Calendar.DAY_OF_MONTH));
        TimeEntity time = new TimeEntity();
        time.setHour(c.get(Calendar.HOUR_OF_DAY));
        time.setMinute(c.get(Calendar.MINUTE));
        time.setSecond(c.get(Calendar.SECOND));
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(date);
        entity.setTime(time);
        return entity;
    }

    public Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.set(date.getYear(), date.getMonth() - 1, date.getDay(), time.getHour(), time.getMinute(), time.getSecond());
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
