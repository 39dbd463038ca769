/*
 * Unit tests for the small helpers: hex output, parameter lookup, URL rewriting under both IP
 * strategies, regex group selection, and AES decryption of data encrypted in the test.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.net.utils.IpStrategy;
import com.net.utils.PlayerSettings;
import com.net.utils.UrlUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void bytes2HexKeepsTheLeadingZeroOfEachByte() {
        // Each byte must give two digits: 0x01 becomes 01 rather than 1, and 0xab becomes ab.
        assertEquals("01ab", Sha256Util.bytes2Hex(new byte[] {0x01, (byte) 0xab}));
    }

    @Test
    public void getParamByUrlTakesTheMatchOfTheParameterName() {
        // Pins the value returned for a name that is present, and null for a name that is absent.
        assertEquals("b", UrlParams.getParamByUrl("http://host/live?ab=1", "ab"));
        assertNull(UrlParams.getParamByUrl("http://host/live?ab=1", "zz"));
    }

    @Test
    public void urlUtilsKeepAnAddressThatHasNothingToRewrite() {
        String url = "http://host/live.m3u8";
        assertEquals(url, UrlUtils.checkUrl(url));
        assertEquals(url, UrlUtils.ChangeUrlIpStrategy(url));
        // The strategy is static, so the finally block restores NORMAL for the tests that run
        // after this one.
        PlayerSettings.thirdIpStrategy = IpStrategy.THIRD_NC;
        try {
            assertEquals(url, UrlUtils.ChangeUrlIpStrategy(url));
        } finally {
            PlayerSettings.thirdIpStrategy = IpStrategy.NORMAL;
        }
    }

    @Test
    public void regexUtilTakesTheGroupOfTheFirstMatch() {
        String text = "id=42;id=43";
        // The first match is id=42: group 1 gives 42. Without a group, or with 0 passed
        // explicitly, the whole match comes back. No match gives null, and null text gives null.
        assertEquals("42", RegexUtil.matcher(text, "id=(\\d+)"));
        assertEquals("id=42", RegexUtil.matcher(text, "id=\\d+"));
        assertEquals("id=42", RegexUtil.matcher(text, "id=(\\d+)", 0));
        assertNull(RegexUtil.matcher(text, "name=(\\w+)"));
        assertNull(RegexUtil.matcher(null, "id=(\\d+)"));
    }

    @Test
    public void aesDecryptorDecryptsBase64Data() throws Exception {
        String key = "0123456789abcdef";
        // Encrypts with the same "AES" transformation and a 16-byte key, so the settings match
        // what decrypt uses.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Base64.DEFAULT may insert line breaks, which decode accepts.
        String data = Base64.encodeToString(cipher.doFinal("http://host/live".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals("http://host/live", AesDecryptor.decrypt(key, data));
    }
}
