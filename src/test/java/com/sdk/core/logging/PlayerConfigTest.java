/*
 * Checks that PlayerConfig turns a query into the app platform field and into a configuration
 * string handed to the streaming SDK, that setVideoParams keeps or empties an address, and that
 * LogUtil writes only while its flag is on.
 */
package com.sdk.core.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pplive.streamingsdk.PPStreamingSDK;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerConfigTest {

    @Test
    public void initStreamSdkConfigHandsTheSdkTheConfigurationBuiltFromTheQuery() {
        Context context = RuntimeEnvironment.getApplication();

        PlayerConfig.initStreamSDKConfig(context, "?=platform7");

        assertEquals("platform7", PlayerConfig.s_appplt);
        assertEquals(context.getCacheDir().getAbsolutePath(), PPStreamingSDK.logPath);
        // The SDK's setConfig logs the configuration at info level under this tag, so the last
        // entry is the one just set.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PPStreamingSDK");
        String config = logs.get(logs.size() - 1).msg;
        // Framing the value with = and & shows it sits as a parameter inside the query string
        // rather than at its end.
        assertTrue(config, config.contains("=platform7&"));
        assertTrue(config, config.contains("=" + Build.VERSION.RELEASE + "&"));
    }

    @Test
    public void setVideoParamsCompletesOnlyAnAddressWithoutParameters() {
        assertEquals("?=link", PlayerConfig.setVideoParams("?=link", 1));
        assertEquals("", PlayerConfig.setVideoParams("link", 1));
    }

    @Test
    public void logUtilWritesOnlyWhileConfigIsOn() {
        LogUtil.d("tag", "debug");
        LogUtil.e("tag", "error");
        LogUtil.config = false;
        LogUtil.i("tag", "hidden");
        // The flag is static, so it is restored before asserting to keep later tests logging.
        LogUtil.config = true;

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tag");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("error", logs.get(1).msg);
    }
}
