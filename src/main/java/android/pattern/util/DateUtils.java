/*
 * Static helpers that convert between date strings, Date objects, epoch milliseconds and epoch
 * seconds, and format them for display. getSecondByDate and getDateBySeconds use -1 to stand for
 * the localized "until now" text. They map a "yyyy-MM" or "yyyy-MM-dd" string to seconds and back.
 * Conversions go through Calendar.getInstance, so results depend on the device's default time zone
 * and locale. Each call builds its own SimpleDateFormat unless the caller passes one in.
 */
package android.pattern.util;

import android.content.Context;
import android.pattern.BaseApplication;
import android.pattern.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * DateUtils
 */
public class DateUtils {

    /**
     * 24 × 60 × 60 = 86400 seconds.
     */
    public final static long SECONDS_IN_A_DAY = 24 * 60 * 60L;

    public static Date getDate(String time) {
        // On a parse failure the current time is returned instead of an exception, so bad input
        // can't be told apart from "now".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String formatDate(Context context, long date) {
        // Abbreviated names, both date and time shown, no "midnight" or "noon" words, and
        // capitalized AM/PM.
        int format_flags = android.text.format.DateUtils.FORMAT_ABBREV_ALL
                | android.text.format.DateUtils.FORMAT_NO_MIDNIGHT
                | android.text.format.DateUtils.FORMAT_NO_NOON
                | android.text.format.DateUtils.FORMAT_CAP_AMPM
                | android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_TIME;
        return android.text.format.DateUtils.formatDateTime(
                context, date, format_flags);
    }

    /**
     * 返回日期的星期
     *
     * @param pTime 输入日期的字符串形式
     */
    public static int dayForWeek(String pTime) throws Throwable {
        // A bad string throws ParseException. The result is Calendar.DAY_OF_WEEK: 1 for Sunday
        // through 7 for Saturday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date tmpDate = format.parse(pTime);
        Calendar cal = new GregorianCalendar();
        cal.setTime(tmpDate);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据输入的日期，获取日期那一天是周几
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK is 1-based from Sunday, so subtracting 1 indexes the array, which starts
        // with Sunday.
        int w = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static long getSecondByDate(String date) {
        long l;
        // The localized "until now" text maps to -1, the inverse of getDateBySeconds.
        if (android.text.TextUtils.equals(BaseApplication.getInstance().getString(R.string.until_now), date)) {
            l = -1;
        } else {
            // Two parts mean year and month, with day 1; three parts also give the day. The month
            // is reduced by 1 because Calendar months start at 0, so "11" becomes 10. The log line
            // reads dateArray[1], so the input must contain a "-".
            String[] dateArray = date.split("-");
            //由于日期字符串中没有日这一字段所以将过去时间写成字符串“2014-11”的格式
            LogUtil.d("dbgtag year:" + dateArray[0] + " month:" + dateArray[1]);
            if (dateArray.length == 2) {
                // Milliseconds at local midnight divided by 1000 give seconds.
                l = DateUtils.getMillisecondByDate(Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[1]) - 1, 1) / 1000;
            } else {
                LogUtil.d("dbgtag day:" + dateArray[2]);
                l = DateUtils.getMillisecondByDate(Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[1]) - 1, Integer.valueOf(dateArray[2])) / 1000;
            }
        }
        return l;
    }


    public static String getDateBySeconds(long seconds) {
        return getDateBySeconds(seconds, new SimpleDateFormat("yyyy-MM"), false);
    }

    public static String getDateBySeconds(long seconds, boolean showUntilNow) {
        return getDateBySeconds(seconds, new SimpleDateFormat("yyyy-MM"), showUntilNow);
    }

    /**
     * 根据System.current的秒数 计算年月 如果是至今 返回今日一词
     */
    public static String getDateBySeconds(long seconds, SimpleDateFormat format, boolean showUntilNow) {
        String date;
        if (seconds == -1) {
            date = BaseApplication.getInstance().getString(R.string.until_now);
        } else {
            date = Utility.getDateTimeByMillisecond(1000 * seconds, format);
            // Replaces the date with the "until now" text when it falls on today. With the default
            // "yyyy-MM" format there are only two parts, so day falls back to today's date and the
            // check becomes the same year and month.
            if (showUntilNow) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                String[] dateArray = date.split("-");
                int currentYear = c.get(Calendar.YEAR);
                int year = Integer.valueOf(dateArray[0]);
                int currentMonth = c.get(Calendar.MONTH);
                // The string's month is 1-based, so 1 is subtracted to compare with
                // Calendar.MONTH.
                int month = Integer.valueOf(dateArray[1]) - 1;
                int currentDay = c.get(Calendar.DATE);
                int day = c.get(Calendar.DATE);
                if (dateArray.length == 3) {
                    day = Integer.valueOf(dateArray[2]);
                }
                if (currentMonth == month && currentYear == year && currentDay == day) {
                    date = BaseApplication.getInstance().getString(R.string.until_now);
                }
            }
        }
        return date;
    }


    /**
     * 将年月日转换为毫秒数
     *
     * @param year  年
     * @param month 月
     * @param date  日
     */
    public static long getMillisecondByDate(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        //注意：int月份以0为起始
        c.set(year, month, date, 0, 0, 0);
        // set(year, month, date, h, m, s) leaves milliseconds from the current time, so they are
        // zeroed to get an exact midnight value.
        c.set(Calendar.MILLISECOND, 0);
        long ms = c.getTime().getTime();
        LogUtil.d("dbgtag ms:" + ms + " date:" + Utility.getDateTimeByMillisecond(ms));
        return ms;
    }

    /**
     * 将millisecond 转换为时间格式yyyy/MM/dd HH:mm
     */
    public static String getDateTimeByMillisecond(long milliseconds) {
        return getDateTimeByMillisecond(milliseconds, null);
    }

    /**
     * 将millisecond 转换为时间格式，未指定格式时为yyyy/MM/dd HH:mm
     */
    public static String getDateTimeByMillisecond(long milliseconds, DateFormat formatter) {
        // A null formatter falls back to "yyyy/MM/dd HH:mm".
        DateFormat format = (formatter == null) ? (new SimpleDateFormat("yyyy/MM/dd HH:mm")) : formatter;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return (format.format(calendar.getTime()));
    }

    public static String getImDateTimeByMillisecond(long milliseconds) {
        String targetDate = getDateTimeByMillisecond(milliseconds, new SimpleDateFormat("yyyy.MM.dd"));
        String localDate = getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy.MM.dd"));
        // Compares local calendar days as strings: the same day shows "HH:mm", any other day shows
        // "MM/dd" without a year.
        return !android.text.TextUtils.equals(targetDate, localDate) ? getDateTimeByMillisecond(milliseconds, new SimpleDateFormat("MM/dd")) : getDateTimeByMillisecond(milliseconds, new SimpleDateFormat("HH:mm"));
    }

    public static Date convertDateFormat(String time) {
        return convertDateFormat(time, new SimpleDateFormat("yyyy-MM"));
    }

    public static Date convertDateFormat(String time, SimpleDateFormat format) {
        // As in getDate, a parse failure returns the current time.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = format;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
