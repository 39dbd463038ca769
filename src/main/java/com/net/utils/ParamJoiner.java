/*
 * Builds a k=v&k=v query string from a map, URL-encoding values but not keys. It also fills in a
 * default only where a key is absent or empty.
 */
package com.net.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class ParamJoiner {

    /**
     * 拼接为 k=v&k=v，值经过URL编码
     */
    public static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Pairs come out in the map's iteration order, so a LinkedHashMap keeps the insertion
        // order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // An ampersand goes before every pair except the first, so an empty map gives an empty
            // string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 该参数不存在或为空时才放入
     */
    public static void addMissing(Map<String, String> params, String key, String value) {
        // TextUtils.isEmpty treats a missing key (null) and an empty value the same way, so both
        // get the default.
        if (TextUtils.isEmpty(params.get(key))) {
            params.put(key, value);
        }
    }

    private static String encode(String value) {
        try {
            // Uses form encoding, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
