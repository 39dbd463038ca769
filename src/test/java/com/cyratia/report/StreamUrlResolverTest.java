/*
 * Exercises the stream resolver and the switch call against the streaming SDK. The first test
 * expects a play address on the SDK's local HTTP port within ten seconds. The second expects a
 * switch to report the requested value through its callback, and a bad handle to fail.
 */
package com.cyratia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pplive.sdk.MediaSDK;
import com.pplive.streamingsdk.PPStreamingSDK;
import com.proxy.url.HttpHelper;
import com.sdk.core.logging.PlayerConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamUrlResolverTest {

    @Test
    public void processReturnsThePlayAddressTheOpenedStreamHandedOver() throws Exception {
        // The Robolectric application goes into the static context before the resolver runs.
        HttpHelper.ctx = RuntimeEnvironment.getApplication();
        long start = System.nanoTime();

        String playUrl = new StreamUrlResolver().process("");

        assertTrue(playUrl, playUrl.startsWith("http://127.0.0.1:" + MediaSDK.getPort("http") + "/"));
        // The time bound fails the test if the resolver blocks waiting for a stream that never
        // opens.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(10));
    }

    @Test
    public void getPlayUrlByFtSwitchesTheStreamToTheFt() throws Exception {
        // A one-element array lets the lambda store the URL, and the latch lets the test thread
        // wait until it arrives.
        String[] switched = new String[1];
        CountDownLatch latch = new CountDownLatch(1);
        PPStreamingSDK.Streaming_Callback callback = (handle, url) -> {
            switched[0] = url;
            latch.countDown();
        };
        // The open callback does nothing here because only a valid handle is needed.
        long handle = PPStreamingSDK.openStreaming("link", (h, url) -> { }, null);

        // A return of 0 means the switch was accepted; the new URL arrives later through the
        // callback, hence the await.
        assertEquals(0, PlayerConfig.getPlayUrlByFt(handle, 3, callback, null));
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // The value 3 passed in shows up as param=3, after reason=1.
        assertTrue(switched[0], switched[0].endsWith("&reason=1&param=3"));
        // -1 is not a handle returned by openStreaming, so a negative result is expected.
        assertTrue(PlayerConfig.getPlayUrlByFt(-1, 3, callback, null) < 0);
    }
}
