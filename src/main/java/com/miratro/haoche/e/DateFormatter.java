/*
 * Formats a date with a new SimpleDateFormat on each call, using the default locale and time zone.
 */
package com.miratro.haoche.e;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
