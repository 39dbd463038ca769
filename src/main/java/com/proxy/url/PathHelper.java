/*
 * Joins a name and a link with a fixed separator into one play-list entry.
 */
package com.proxy.url;

import com.StringDecoder;

public class PathHelper {

    /**
     * 一条播放列表项：名称与地址
     */
    public static String add_PlayLink(String name, String link) {
        return name + StringDecoder.decode(new byte[]{}, "") + link;
    }
}
