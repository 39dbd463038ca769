package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *直接使用正则进行匹配,从另一个地址的网页上
 */
public class RegexLookup extends BaseProcessor {
    private Map<String, String> defaults = new HashMap<>();

    public RegexLookup() {
        defaults.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        defaults.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public String process(String uri) {
        // 根据uri找到对应的请求url，然后使用正则去url得到网页上的内容
        String realAddr = defaults.get(uri);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        params.put(StringDecoder.decode(new byte[]{}, ""), realAddr);
        params.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        String htmlStr = HttpUtil.doGet(realAddr, params);
        return RegexUtil.matcher(htmlStr, StringDecoder.decode(new byte[]{},
                ""));
    }
}
