/*
 * Feeds a small, well-formed VAST document to the parser singleton and expects getVAST to still be
 * null afterwards.
 */
package com.ixsavo.ad;

import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastParserTest {

    @Test
    public void parseVastKeepsNoDocumentFromAStreamItCannotRead() {
        String vast = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>t</AdTitle></InLine></Ad></VAST>";

        // The parser is a singleton that keeps state between calls, so getVAST reads back whatever
        // this parseVAST call left.
        VastParser.getInstance().parseVAST(new ByteArrayInputStream(vast.getBytes(StandardCharsets.UTF_8)));

        assertNull(VastParser.getInstance().getVAST());
    }
}
