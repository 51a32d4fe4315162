/*
 * Singleton offering a calendar-day check on two epoch-millisecond times, plus access to the
 * global Koin container.
 */
package app.ad.support;

import java.util.Calendar;
import java.util.Date;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class DateUtils implements KoinComponent {

    public static final DateUtils instance;

    public final boolean isSameDay(long firstMillis, long secondMillis) {
        Date firstDate = new Date(firstMillis);
        Date secondDate = new Date(secondMillis);
        boolean sameDay;
        // Times more than 24 hours apart are never the same day, which lets the next step compare
        // only the day of month.
        if (Math.abs(firstDate.getTime() - secondDate.getTime()) > 86400000L) {
            sameDay = false;
        } else {
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(firstDate);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(secondDate);
            // Uses the default time zone. For example, 23:00 on the 5th and 01:00 on the 6th are
            // two hours apart but differ in day, so the result is false.
            if (firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH)) {
                sameDay = true;
            } else {
                sameDay = false;
            }
        }
        return sameDay;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    static {
        instance = new DateUtils();
    }

}
