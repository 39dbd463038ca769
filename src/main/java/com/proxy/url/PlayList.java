/*
 * Collects play links in insertion order. toString joins them with a fixed separator, and an empty
 * list gives an empty string.
 */
package com.proxy.url;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    private final List<String> playLinks = new ArrayList<String>();

    public void addPlayLink(String playLink) {
        playLinks.add(playLink);
    }

    @Override
    public String toString() {
        return TextUtils.join(StringDecoder.decode(new byte[]{}, ""), playLinks);
    }
}
