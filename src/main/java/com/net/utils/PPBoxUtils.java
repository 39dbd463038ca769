/*
 * Static helpers around MediaSDK: a constant version string, and the local port the SDK serves a
 * protocol on.
 */
package com.net.utils;

import com.StringDecoder;
import com.pplive.sdk.MediaSDK;

public class PPBoxUtils {
    public static int httpPort;

    /**
     * 流媒体内核版本
     */
    public static String getPPBoxVersion() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * 流媒体SDK本地服务对该协议的端口
     */
    public static int getPort(String protocol) {
        return MediaSDK.getPort(protocol);
    }
}
