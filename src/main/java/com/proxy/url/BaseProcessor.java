/*
 * Base for resolvers that each map an input string to a play address through process, which may
 * throw any exception.
 */
package com.proxy.url;

/**
 * 所有播放源解析器的基类
 */
public abstract class BaseProcessor {

    public abstract String process(String url) throws Exception;

    /**
     * 源地址携带的流ID，即其最后一段路径
     */
    public String getStreamId(String url) {
        return HttpHelper.get().gFileName(url, true);
    }
}
