package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.RegexUtil;

public class RegexMatcher extends BaseProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String name) {
        String html = com.net.http.HttpUtil.doGet(String.format(urlFormat, name), null);
        return RegexUtil.matcher(html, StringDecoder.decode(new byte[]{}, ""));
    }

}
