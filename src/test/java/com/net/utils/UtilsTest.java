/*
 * Tests the player settings store, the logger's level threshold, query-string building and lenient
 * int parsing.
 */
package com.net.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void setDefaultEngIndexStoresTheIndex() {
        // The setting is stored through the application context and read back as the same value.
        PlayerSettings.setDefaultEngIndex(3, RuntimeEnvironment.getApplication());

        assertEquals(3, PlayerSettings.getDefaultEngIndex());
    }

    @Test
    public void loggerWritesFromItsLevelUp() {
        // LOG_LEVEL is static, so finally restores it from PlayerSettings.logLevel.
        Logger.LOG_LEVEL = Log.WARN;
        try {
            Logger.d("player", "debug");
            Logger.w("player", "warn");
            Logger.e("player", "error");
        } finally {
            Logger.LOG_LEVEL = PlayerSettings.logLevel;
        }

        // With WARN as the threshold, d is dropped while w and e are written, giving 2 entries
        // with warn first.
        assertEquals(2, ShadowLog.getLogsForTag("player").size());
        assertEquals("warn", ShadowLog.getLogsForTag("player").get(0).msg);
    }

    @Test
    public void paramJoinerEncodesValuesAndAddsOnlyMissingOnes() {
        // A LinkedHashMap keeps insertion order, so the joined string is predictable.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", "a b&c");
        params.put("empty", "");
        // name keeps its value, empty is filled because its value is empty, and new is added.
        ParamJoiner.addMissing(params, "name", "other");
        ParamJoiner.addMissing(params, "empty", "filled");
        ParamJoiner.addMissing(params, "new", "x");

        assertEquals("name=a+b%26c&empty=filled&new=x", ParamJoiner.join(params));
        assertEquals("", ParamJoiner.join(new HashMap<String, String>()));
    }

    @Test
    public void parseIntIsZeroForWhatIsNoNumber() {
        assertEquals(-12, NumberParser.parseInt("-12"));
        assertEquals(0, NumberParser.parseInt("12a"));
        assertEquals(0, NumberParser.parseInt(""));
        // Integer.parseInt throws NumberFormatException for null, so null also gives 0.
        assertEquals(0, NumberParser.parseInt(null));
    }
}
