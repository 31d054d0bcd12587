/*
 * True for null or zero length; whitespace counts as content.
 */
package com.fenrenix.push.d;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
