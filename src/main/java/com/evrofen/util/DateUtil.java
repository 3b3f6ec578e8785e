package com.evrofen.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 日期格式：yyyy-MM-dd HH:mm:ss Z
     */
    public static final String DATE_ZONE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";


    /**
     * A null date gives an empty string. Example output: "2020-01-02 03:04:05 +0800".
     */
    public static final String ZoneSimpleFormat(Date date) {
        if (date == null) {
            return "";
        }
        return getFormat(DATE_ZONE_FORMAT).format(date);
    }

    /**
     * Get DateFormat
     *
     * @param formatPattern the format pattern
     * @return the DateFormat
     */
    private static final DateFormat getFormat(String formatPattern) {
        // A new instance is created on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(formatPattern);
    }

}
