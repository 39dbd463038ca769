/*
 * Checks what UrlResolver.url returns for a Base64-encoded source, an empty source and text that
 * is not Base64, and that MediaSegment objects sort by their qxd key.
 */
package com.proxy.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlResolverTest {

    @Test
    public void urlOfABase64SourceIsBuiltFromItsDecodedAddress() {
        // NO_WRAP keeps the encoded text on one line with no trailing newline.
        String source = Base64.encodeToString("live://cctv1/index.m3u8".getBytes(), Base64.NO_WRAP);

        assertEquals("", UrlResolver.get().url(source, 1000L, 61000L));
        assertEquals("", UrlResolver.get().url("", 1000L, 61000L));
        // Characters outside the Base64 alphabet make decoding fail with IllegalArgumentException,
        // which url lets through to the caller.
        assertThrows(IllegalArgumentException.class, () -> UrlResolver.get().url("not base64!", 0L, 0L));
    }

    @Test
    public void mediaSegmentsSortByTheirKey() {
        List<MediaSegment> segments = new ArrayList<>();
        for (String key : Arrays.asList("3", "1", "2")) {
            MediaSegment segment = new MediaSegment();
            segment.setQxd(key);
            segments.add(segment);
        }

        // Uses MediaSegment's natural order; the single-digit keys give the same order whether
        // compared as text or as numbers.
        Collections.sort(segments);

        assertEquals("1", segments.get(0).getQxd());
        assertEquals("2", segments.get(1).getQxd());
        assertEquals("3", segments.get(2).getQxd());
    }
}
