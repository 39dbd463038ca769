/*
 * Stand-in for the native streaming SDK (com.pplive.streamingsdk.PPStreamingSDK), which no
 * registry serves. It is not the SDK: it keeps the configuration it is given, and for each opened
 * play link hands the callback, on a thread of its own, a local play address built from the link
 * on 127.0.0.1 and the port that MediaSDK reports for http.
 */
package com.pplive.streamingsdk;

import android.util.Log;

import com.pplive.sdk.MediaSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PPStreamingSDK {
    public static String logPath;

    private static final Map<Long, String> streams = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    public static class NextStreamingInfo {
        public int reasonType;
        public String param;
    }

    public interface Streaming_Callback {
        void invoke(long handle, String playUrl);
    }

    public static void setConfig(String config) {
        Log.i("PPStreamingSDK", "config " + config);
    }

    /** Opens the play link and returns its handle; the callback gets its play address. */
    public static long openStreaming(String playlink, Streaming_Callback callback, Object userData) {
        long handle = lastHandle.incrementAndGet();
        String playUrl = "http://127.0.0.1:" + MediaSDK.getPort("http") + "/play.m3u8?playlink=" + encode(playlink);
        streams.put(handle, playUrl);
        callBack(callback, handle, playUrl);
        return handle;
    }

    /** Switches the stream as info asks: 0, or -1 for a handle that was never opened. */
    public static int getNextStreaming(long handle, NextStreamingInfo info, Streaming_Callback callback, Object userData) {
        String playUrl = streams.get(handle);
        if (playUrl == null) {
            return -1;
        }
        callBack(callback, handle, playUrl + "&reason=" + info.reasonType + "&param=" + encode(info.param));
        return 0;
    }

    private static void callBack(Streaming_Callback callback, long handle, String playUrl) {
        new Thread(() -> callback.invoke(handle, playUrl)).start();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
