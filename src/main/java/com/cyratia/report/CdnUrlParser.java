package com.cyratia.report;

import com.StringDecoder;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.util.Map;

public class CdnUrlParser {

    public static final Map headers = new SingleHeaderMap();

    public static final String CDNUrl = StringDecoder.decode(new byte[]{}, "");

    public static String Parse(String path) {
        String html = HttpUtil.doGet(path, headers);
        String url = RegexUtil.matcher(html, StringDecoder.decode(new byte[]{},""));
        return String.format(CDNUrl, url);
    }
}
