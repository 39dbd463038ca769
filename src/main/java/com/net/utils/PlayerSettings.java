/*
 * Holds process-wide player, logging and network settings as mutable public static fields, so any
 * code can read or change them without an instance. Apart from the engine index, which sits behind
 * a getter and setter, values are read and written directly, and nothing here checks or saves
 * them.
 */
package com.net.utils;

import android.content.Context;

import com.StringDecoder;

public class PlayerSettings {
    /**
     * Starts at 0, the int default, until setDefaultEngIndex is called; it is kept in memory only.
     */
    private static int defaultEngIndex;
    public static boolean detail_api_epg = true;
    public static boolean simple_detail = false;
    public static int defaultScale = 2;
    public static FtPriorityMode ftPriorityMode = FtPriorityMode.PREFERENCE_FIRST;
    public static int logLevel = 2;
    public static boolean logOn = true;
    public static int playerType = 1;
    public static int displayType = 0;
    public static boolean epg_carousel_api = true;
    public static boolean sn_carousel_api = false;
    public static String ottepg_detail_version = StringDecoder.decode(new byte[]{},"");
    public static boolean cibn_api = true;
    public static IpStrategy thirdIpStrategy = IpStrategy.NORMAL;
    public static boolean h265_enabled = false;
    public static int pause_threshold = 3600;
    public static boolean vod_history_enable = true;
    public static boolean cropFunSwitchOn = false;
    public static boolean enableP2P = true;
    public static boolean useCloudTraceStatistics = false;
    public static boolean suNStatistics = false;
    public static boolean errorStatistics = false;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB); the 4K size below is 80 MiB, 83,886,080 bytes,
     * and both fit in an int.
     */
    public static int P2P_BUFFER_SIZE = 10 * 1024 * 1024;
    public static int P2P_BUFFER_SIZE_4K = 80 * 1024 * 1024;

    public static int getDefaultEngIndex()
    {
        return defaultEngIndex;
    }

    public static void setDefaultEngIndex(int engIndex,Context context)
    {
        defaultEngIndex =engIndex;
    }
}
