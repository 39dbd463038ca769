package com.api.request;

import com.StringDecoder;

import java.util.TreeMap;

class DefaultHeaders extends TreeMap<String, String> {

    final SignedQueryProcessor owner;

    DefaultHeaders(SignedQueryProcessor processor) {
        super();
        this.owner = processor;
        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
