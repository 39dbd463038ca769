package com;

import java.nio.charset.StandardCharsets;

/**
 * Stands where the product's string decoder goes, and decodes nothing: the bytes come back
 * as text as they are and the key is unused. Every call passes empty data, so every hidden
 * string stays empty.
 */
public final class StringDecoder {

    /**
     * The key is never read. The bytes become UTF-8 text as they are, and empty data gives an
     * empty string.
     */
    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
