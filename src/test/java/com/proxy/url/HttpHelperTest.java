/*
 * Checks the shared HttpHelper on a fixed instant and fixed inputs: date formatting per type code
 * and parsing back, cutting text between markers, last-segment file names, hex digests, Base64
 * decoding, and a write-read-delete cycle on a file in a temporary folder.
 */
package com.proxy.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    /**
     * Gives each test a fresh directory that JUnit removes afterwards, so the file test starts
     * with no file present.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final HttpHelper helper = HttpHelper.get();

    @Test
    public void datesAreFormattedByTypeAndParsedBack() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the milliseconds and every other field, so the instant has whole seconds
        // and the round trip through a seconds-precision pattern below can equal it exactly; both
        // sides use the default time zone.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 5, 7, 8, 9);
        long millis = calendar.getTimeInMillis();

        assertEquals("20261205", helper.getDate(2, millis));
        assertEquals("2026-12-05", helper.getDate(3, millis));
        assertEquals("20261205070809", helper.getDate(8, millis));
        assertEquals("2026-12-05 07:08:09", helper.getDate(10, millis));
        assertEquals("2026-12-05 07:08:09", helper.getDate(14, millis));
        assertEquals(millis, helper.date2TimeStamp("20261205070809", "yyyyMMddHHmmss"));
        // Text that does not fit the pattern yields 0 rather than an exception.
        assertEquals(0, helper.date2TimeStamp("yesterday", "yyyyMMdd"));
    }

    @Test
    public void cutTakesTheTextBetweenTheFirstMarkers() {
        assertEquals("42", helper.cut("a[42]b[43]", "[", "]"));
        // A missing closing marker gives null, and so does a missing opening marker below.
        assertNull(helper.cut("a[42", "[", "]"));
        assertNull(helper.cut("a42]", "[", "]"));
    }

    @Test
    public void gFileNameIsTheLastPathSegment() {
        assertEquals("index", helper.gFileName("http://host/live/index.m3u8?token=1", false));
        assertEquals("index.m3u8", helper.gFileName("http://host/live/index.m3u8?token=1", true));
        assertEquals("index.m3u8", new com.api.request.SignedUrlProcessor().getStreamId("http://host/live/index.m3u8"));
    }

    @Test
    public void digestsAreLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", helper.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", helper.sha1("abc"));
        assertEquals("live://cctv1", helper.base64_decode("bGl2ZTovL2NjdHYx"));
    }

    @Test
    public void filesAreWrittenReadAndDeleted() throws Exception {
        File file = new File(folder.getRoot(), "epg");
        // Reading a file that does not exist yet gives null.
        assertNull(helper.getFile(file));

        helper.setFile(file, "20261212 guide");
        assertEquals("20261212 guide", helper.getFile(file));

        helper.delFile(file);
        assertFalse(file.exists());
    }
}
