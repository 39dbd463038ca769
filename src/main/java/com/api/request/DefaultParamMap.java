/*
 * Fixed-content HashMap whose constructor inserts two decoded key/value pairs;
 * SignedJsonQueryProcessor shares one static instance as its request headers.
 */
package com.api.request;

import com.StringDecoder;

import java.util.HashMap;

final class DefaultParamMap extends HashMap<String, String> {
    DefaultParamMap() {
        put(StringDecoder.decode(new byte[] { }, "")
                , StringDecoder.decode(new byte[] {
        }, ""));
        put(StringDecoder.decode(new byte[] {
        }, ""), StringDecoder.decode(new byte[] { }, ""));
    }
}
