/*
 * Checks what three resolvers do when their source gives nothing usable: one returns null, one
 * returns an empty string, and one throws NullPointerException.
 */
package com.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.cyratia.report.UrlJsonFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessorsTest {

    @Test
    public void aProcessorWhoseSourceGivesNoAnswerEndsAsItsCodeSays() {
        assertNull(new ProxyUrlLookup().process("asset"));
        assertEquals("", new UrlJsonFetcher().process("id"));
        // assertThrows runs the lambda and passes only if exactly that exception type comes out.
        assertThrows(NullPointerException.class, () -> new StreamSourceE().process("id"));
    }
}
