package app.ad.support;

import i.g.b.e.d;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils implements o.b.c.b.a {

    public static final DateUtils instance;

    public final boolean isSameDay(long firstMillis, long secondMillis) {
        Date firstDate = new Date(firstMillis);
        Date secondDate = new Date(secondMillis);
        boolean sameDay;
        if (Math.abs(firstDate.getTime() - secondDate.getTime()) > 86400000L) {
            sameDay = false;
        } else {
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(firstDate);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(secondDate);
            // 5 = Calendar.DAY_OF_MONTH
            if (firstCalendar.get(5) == secondCalendar.get(5)) {
                sameDay = true;
            } else {
                sameDay = false;
            }
        }
        return sameDay;
    }

    @Override
    public o.b.c.a c() {
        return d.Q(this);
    }

    static {
        DateUtils utils = new DateUtils();
        instance = utils;
    }

}
