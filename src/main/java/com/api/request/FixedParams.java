package com.api.request;

import com.StringDecoder;

import java.util.TreeMap;

final class FixedParams extends TreeMap<String, String> {

    FixedParams() {
        super();
        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
