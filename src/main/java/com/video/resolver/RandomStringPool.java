/*
 * Makes random strings of letters and digits using one shared SecureRandom.
 */
package com.video.resolver;

import java.security.SecureRandom;

public class RandomStringPool {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * n个随机字母和数字
     */
    public static String getRandomData(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            // nextInt(62) gives each of the 62 characters equal odds. An n of 0 gives an empty
            // string; a negative n throws from the StringBuilder constructor.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
