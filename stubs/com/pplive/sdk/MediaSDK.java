/*
 * Stand-in for the native P2P engine of the streaming SDK (com.pplive.sdk.MediaSDK), which no
 * registry serves. It is not the engine: it keeps the settings it is given, reports itself
 * started, and for each protocol opens a local server socket on 127.0.0.1 whose port it reports.
 */
package com.pplive.sdk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaSDK {
    public static String libPath;
    public static String logPath;
    public static boolean logOn;
    public static int logLevel;

    private static final Map<String, String> config = new ConcurrentHashMap<>();
    private static final Map<String, ServerSocket> servers = new ConcurrentHashMap<>();
    private static boolean started;
    private static int downloadBufferSize;

    public static void setConfig(String module, String section, String key, String value) {
        config.put(module + '/' + section + '/' + key, value);
    }

    /** 0 when the engine starts, 2 when it is running already. */
    public static synchronized long startP2PEngine(String gid, String pid, String auth) {
        if (started) {
            return 2;
        }
        started = true;
        return 0;
    }

    public static void setDownloadBufferSize(int size) {
        downloadBufferSize = size;
    }

    /** The port of the local server for the protocol, opened at its first request. */
    public static int getPort(String protocol) {
        return servers.computeIfAbsent(protocol, p -> {
            try {
                return new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).getLocalPort();
    }
}
