package com.proxy.url;

import com.StringDecoder;
import com.net.utils.UrlUtils;
import com.server.DownloadState;

public class UrlResolver2 {
    private static UrlResolver2 instance = null;

    private UrlResolver2() {}

    public static UrlResolver2 get() {
        if (instance == null) {
            instance = new UrlResolver2();
        }
        return instance;
    }

    // 无法解析时播放的地址
    public static String getErrorUrl() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    // 不需要解析的源直接交给播放器
    public String play(String url) {
        return UrlUtils.checkUrl(url);
    }

    // 本地中转地址
    public String playAsync(String url) {
        return String.format(StringDecoder.decode(new byte[]{}, ""), DownloadState.myPort, url);
    }
}
