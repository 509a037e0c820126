/*
 * Turns epoch milliseconds and "yyyy-MM-dd HH:mm:ss" strings into display text, using the device's
 * default locale and time zone through SimpleDateFormat and Calendar. formatSessionTime and
 * formatChatTime both compute local midnight and compare the date against day boundaries. For
 * older dates they fall back to isSameWeek, isSameYear and weekdayName to choose a coarser label.
 * Every call builds its own formatter and Calendar, so the methods share no state.
 */
package app.common2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //----------------------------------- 转字符串 -----------------------------------
    public static Long parseTime(String dateStr) {
        // Stays null when dateStr is null or does not match the pattern, because the parse
        // exception is swallowed; callers must handle a null result.
        Long time = null;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            time = fmt.parse(dateStr).getTime();
        } catch (Exception e) {

        }
        return time;
    }

    public static String format2(Long time, String pattern) {
        // A null time gives null instead of throwing.
        if (null == time) {
            return null;
        }
        SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.getDefault());
        return fmt.format(new Date(time));
    }

    /**
     * time is epoch milliseconds. When subpage is true the HH:mm suffix is dropped from day
     * labels.
     */
    public static String formatSessionTime(long time, boolean subpage) {
        Date date = new Date(time);
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = fmt.format(date);

        // Clearing the hour, minute, second and millisecond fields turns "now" into today's local
        // midnight, the boundary used below.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();
        // Each earlier boundary is a fixed 86,400,000 ms (24 h) before the previous one, so
        // yesterday starts one day before today's midnight.
        Date yesterday = new Date(today.getTime() - 86400000);
        Date dayBefore = new Date(yesterday.getTime() - 86400000);

        // Dates at or after today's midnight, including future ones, keep the bare HH:mm text.
        String showStr = timeStr;
        if (date.before(today)) {
            if (date.before(yesterday)) {
                if (date.before(dayBefore)) {
                    // For dates older than two days: same week as now gives the weekday name, same
                    // year gives MM-dd, and anything else gives yyyy-MM-dd. With subpage false the
                    // time is appended.
                    if (isSameWeek(date, new Date())) {
                        showStr = subpage ? DateUtils.weekdayName(date) : (DateUtils.weekdayName(date) + " " + showStr);
                    } else if (isSameYear(date, new Date())) {
                        fmt = new SimpleDateFormat("MM-dd", Locale.getDefault());
                        showStr = subpage ? (fmt.format(date)) : (fmt.format(date) + " " + showStr);
                    } else {
                        fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        showStr = subpage ? (fmt.format(date)) : (fmt.format(date) + " " + showStr);
                    }
                } else {
                    showStr = subpage ? ("前天") : ("前天 " + showStr);
                }
            } else {
                showStr = subpage ? ("昨天") : ("昨天 " + showStr);
            }
        }
        return showStr;
    }

    public static String formatChatTime(String time) {
        try {
            // If parseTime returns null, unboxing it here throws. The catch below then returns the
            // input string unchanged.
            Date myDate = new Date(parseTime(time));
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String myTime = fmt.format(myDate);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date today = calendar.getTime();

            // Future timestamps give a negative diff and also fall into the "just now" branch. For
            // example, 30,000 ms ago is below the 59,000 ms limit.
            long diff = new Date().getTime() - parseTime(time);
            String showStr;
            if (diff < 59 * 1000) {
                showStr = "刚刚在线";
            } else {
                // Anything from local midnight onward gets the "today" prefix; older dates get
                // MM/dd or yyyy/MM/dd plus the time.
                if (!myDate.before(today)) {
                    showStr = "今天 " + myTime;
                } else if (isSameYear(myDate, new Date())) {
                    fmt = new SimpleDateFormat("MM/dd", Locale.getDefault());
                    showStr = fmt.format(myDate) + " " + myTime;
                } else {
                    fmt = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    showStr = fmt.format(myDate) + " " + myTime;
                }
            }
            return showStr;
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    public static String weekdayName(Date date) {
        String[] days = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes an array that
        // starts at Sunday.
        return days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //----------------------------------- 判断 -----------------------------------

    public static boolean isSameWeek(Date date1, Date date2) {
        // Compares WEEK_OF_YEAR, whose week start depends on the default locale. Across a year
        // boundary it matches only when the earlier date is in December. For example, a
        // late-December date that Calendar already numbers week 1 matches an early-January date in
        // week 1.
        boolean isSameWeek = false;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        int subYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        if (0 == subYear) {
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR)) {
                isSameWeek = true;
            }
        } else if (1 == subYear && 11 == c2.get(Calendar.MONTH)) {
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR)) {
                isSameWeek = true;
            }
        } else if (-1 == subYear && 11 == c1.get(Calendar.MONTH)) {
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR)) {
                isSameWeek = true;
            }
        }
        return isSameWeek;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        // Only the YEAR field is compared, in the default time zone.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }
}
