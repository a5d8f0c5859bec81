/*
 * Converts between Date and strings in the pattern yyyy-MM-dd HH:mm:ss.SSSZ, always in UTC. Each
 * call builds its own SimpleDateFormat, so no formatter instance is shared between callers.
 */
package cn.velravo.webexpo.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * <b>日期与字符串互转（UTC）</b>
 */
@SuppressLint("SimpleDateFormat")
public class DateParser {

    public static final TimeZone utc = TimeZone.getTimeZone("UTC");

    public static String dateToString(Date date) {
        if (date == null)
            return null;
        DateFormat df = new SimpleDateFormat(dateFormat);
        df.setTimeZone(utc);
        // In UTC the Z field prints as +0000, for example 2020-01-02 03:04:05.000+0000.
        String s = df.format(date);
        return s;
    }

    /**
     * Returns null for null input or non-matching text. An offset in the text is honoured, so
     * 2020-01-02 03:04:05.000+0800 becomes 2020-01-01 19:04:05 UTC.
     */
    public static Date stringToDate(String dateAsString) {
        Date date = null;
        try {
            DateFormat df = new SimpleDateFormat(dateFormat);
            df.setTimeZone(utc);
            date = df.parse(dateAsString);
        } catch (ParseException e) {
        } catch (NullPointerException e0) {
        }
        return date;
    }

    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss.SSSZ";
}
