package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.SortedMap;

/**
 * 请求拼接了 uri 和当前时间戳的地址，返回响应内容
 */
public class SignedQueryProcessor extends BaseProcessor {

    private SortedMap<String, String> headers = new DefaultHeaders(this);

    @Override
    public String process(String uri) {
        return HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + uri + StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis()
                + StringDecoder.decode(new byte[]{}, ""), headers);
    }
}
