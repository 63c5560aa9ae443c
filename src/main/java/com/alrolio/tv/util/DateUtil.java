package com.alrolio.tv.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Zero-padded "yyyy-MM-dd HH:mm:ss": the history and favourites store it and compare it as
     * text with day boundaries.
     */
    public static String getFormatTime(Date date) {
        return transferLongToDate("yyyy-MM-dd HH:mm:ss", date.getTime());
    }

    public static String transferLongToDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
