/*
 * Formats the current time with a SimpleDateFormat pattern in the default locale and time zone,
 * and offers two shortcuts with fixed patterns.
 */
package com.pingan.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @Title:DateFormatter
 * @Description:日期格式化的快捷方式
 */
public class DateFormatter {

    /**
     * @remarks 格式化当前时间
     * @param form
     * @return
     */
    public static final String formatNow(String form) {
        Date date       = new Date();
        // A new formatter is made on each call, so threads never share one; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(form);
        String dateStr = format.format(date);
        return dateStr;
    }

    /**
     * @remarks 格式化当前时间，格式为yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static final String formatDateTime() {
        String dateTime = formatNow("yyyy-MM-dd HH:mm:ss");
        return dateTime;
    }

    /**
     * @remarks 格式化当前时间，格式为yyyyMMddHHmmss
     * @return
     */
    public static final String formatCompact() {
        // Yields a 14-digit string whose text order matches time order.
        String compact = formatNow("yyyyMMddHHmmss");
        return compact;
    }

}
