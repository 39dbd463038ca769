/*
 * Sends one GET whose URL template is filled with pushId, guid, value, token and ckey in that
 * order, and returns the raw reply.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.net.http.HttpUtil;

public class PushRegistrar {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{}, "");

    /**
     * 推送注册，返回服务端的应答
     */
    public static String getPushGuid(String pushId, String guid, String value, String token, String ckey) {
        return HttpUtil.doGet(String.format(urlTemplate, pushId, guid, value, token, ckey), null);
    }
}
