/*
 * Fills a HashMap with two fixed string pairs built by StringDecoder when it is constructed. If
 * both decoded keys are equal, the second put replaces the first value.
 */
package com.api.request;

import com.StringDecoder;

import java.util.HashMap;

final class ChannelLookupTable extends HashMap<String, String> {

    ChannelLookupTable() {
        put(StringDecoder.decode(
                new byte[]{},
                ""),
                StringDecoder.decode(
                        new byte[]{},
                        ""));
        put(StringDecoder.decode(
                new byte[]{},
                ""),
                StringDecoder.decode(
                        new byte[]{},
                        ""));
    }
}
