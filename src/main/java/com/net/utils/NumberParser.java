/*
 * Parses decimal ints and turns any unparsable input, null included, into 0.
 */
package com.net.utils;

public final class NumberParser {

    /**
     * 解析整数，不是数字时为0
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
