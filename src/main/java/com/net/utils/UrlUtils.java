/*
 * Rewrites URL strings by replacing decoded substrings with decoded replacements, returning null
 * input unchanged. Each ChangeUrl_ method and checkUrl first tests for a decoded marker and
 * returns the URL untouched when it is present, otherwise applies its replacements.
 * ChangeUrlIpStrategy acts only under the THIRD_NC strategy read from PlayerSettings, and checkUrl
 * is also gated by the static needChange flag that setNeedChange sets for every caller.
 */
package com.net.utils;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.List;

public final class UrlUtils {

    /**
     * Whether checkUrl rewrites the url.
     */
    private static boolean needChange = true;

    /**
     * Rewrites parts of the url when the THIRD_NC ip strategy is active.
     */
    public static String ChangeUrlIpStrategy(String url) {
        if (!TextUtils.isEmpty(url)) {
            // NORMAL and any strategy other than THIRD_NC fall through and return the url as
            // given.
            if (PlayerSettings.thirdIpStrategy != IpStrategy.NORMAL) {
                if (PlayerSettings.thirdIpStrategy == IpStrategy.THIRD_NC) {
                    // The four conditional replacements run in order on the updated string, so a
                    // later check can match text produced by an earlier replacement.
                    if (url.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (url.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (url.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (url.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    // The last replacement is applied only when its decoded target is present;
                    // otherwise the string built so far is returned.
                    if (!url.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        return url;
                    }
                    return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
        return url;
    }

    public static String ChangeUrl_ott_ppttv(String url) {
        // Guard shared by the ChangeUrl_ methods: a null url, or one already containing the
        // decoded marker, is returned as is.
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return url;
        }
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static String ChangeUrl_pplive(String url) {
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return url;
        }
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static String ChangeUrl_pplive_cn(String url) {
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return url;
        }
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static String ChangeUrl_pptv(String url) {
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return url;
        }
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static String ChangeUrl_synacast(String url) {
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return url;
        }
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static List<String> ChangeUrls_pptv(List<String> listUrls) {
        if (listUrls != null) {
            // Elements are replaced in place through set, so the caller's list is modified and
            // must support set; a null element makes replace throw NullPointerException.
            for (int i = 0; i < listUrls.size(); i++) {
                listUrls.set(i, listUrls.get(i).replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
            }
        }
        return listUrls;
    }

    public static String checkUrl(String url) {
        // Once setNeedChange(false) has been called, every url passes through unchanged.
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, "")) || !needChange) {
            return url;
        }
        // Each replace works on the result of the previous one, so reordering the chain can change
        // the output.
        return url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void setNeedChange(boolean needChange) {
        // The flag is static, so this changes checkUrl's behavior for all callers in the process.
        UrlUtils.needChange = needChange;
    }
}
