/*
 * Tests the guide provider's day cache, its fallback guide and its cache cleanup. setUp points
 * both RemoteManager.CTX and HttpHelper.ctx at the Robolectric application, so the cache directory
 * can be resolved.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixsavo.RemoteManager;
import com.proxy.url.HttpHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EpgProviderTest {
    private final EpgProvider provider = new EpgProvider();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteManager.CTX = context;
        HttpHelper.ctx = context;
    }

    @Test
    public void getEpgKeepsTheDayInItsCacheFile() {
        // Today's date as yyyyMMdd, the form getEPG is given here.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

        // For today the guide comes back as an empty string.
        assertEquals("", provider.getEPG("epg", "channel", today));

        // The cache file is named channel plus the date, and its content is the date string
        // itself.
        File cache = new File(EpgProvider.getEpgCacheDir(), "channel" + today);
        assertEquals(today, HttpHelper.get().getFile(cache));
    }

    @Test
    public void epgErrorBuildsTwentyFourOneHourSlots() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder expected = new StringBuilder();
        // Builds twenty-four one-hour slots starting at the epoch, not at the given day. Each slot
        // runs from h*3600000 ms to (h+1)*3600000 ms, formatted in the default zone; for example,
        // h=0 spans the epoch to one hour later.
        for (int hour = 0; hour < 24; hour++) {
            expected.append(format.format(new Date(hour * 3600000L))).append(format.format(new Date((hour + 1) * 3600000L)));
        }

        assertEquals(expected.toString(), provider.epg_error("20261212"));
        // a date that is not yyyyMMdd gets the same slots in place of a guide
        assertEquals(expected.toString(), provider.getEPG("epg", "channel", "2026-12-12"));
    }

    @Test
    public void delCacheEpgFileStopsAtACacheFileItCannotDate() {
        // The first call clears any cache files left behind earlier.
        provider.delCacheEPGFile();

        File cache = new File(EpgProvider.getEpgCacheDir(), "channel20261212");
        // A cache file named this way makes delCacheEPGFile throw NumberFormatException. The file
        // is expected to still exist afterwards.
        HttpHelper.get().setFile(cache, "20261212");
        assertThrows(NumberFormatException.class, provider::delCacheEPGFile);
        assertTrue(cache.isFile());
    }
}
