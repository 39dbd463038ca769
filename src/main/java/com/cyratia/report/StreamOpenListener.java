/*
 * Callback for the streaming SDK. It stores the play URL it receives on the resolver and then
 * counts down the latch. Because the write comes before countDown, a thread returning from await
 * sees the stored URL.
 */
package com.cyratia.report;

import com.pplive.streamingsdk.PPStreamingSDK;

import java.util.concurrent.CountDownLatch;

/**
 * 流打开后记下播放地址并放行等待的解析
 */
class StreamOpenListener implements PPStreamingSDK.Streaming_Callback {
    final StreamUrlResolver resolver;
    final CountDownLatch latch;

    StreamOpenListener(StreamUrlResolver resolver, CountDownLatch latch) {
        this.resolver = resolver;
        this.latch = latch;
    }

    @Override
    public void invoke(long handle, String playUrl) {
        resolver.playUrl = playUrl;
        latch.countDown();
    }
}
