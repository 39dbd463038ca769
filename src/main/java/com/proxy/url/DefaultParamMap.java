/*
 * A string-to-string hash map that keeps its resolver and starts with one decoded entry already
 * present.
 */
package com.proxy.url;

import java.util.HashMap;

import com.StringDecoder;

class DefaultParamMap extends HashMap<String, String> {
    final UrlResolver resolver;

    DefaultParamMap(UrlResolver resolver) {
        super();
        this.resolver = resolver;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
