package com.api.request;

import com.StringDecoder;

import java.util.HashMap;

class HeaderMap extends HashMap {

    final TokenAddressResolver owner;

    HeaderMap(TokenAddressResolver resolver) {
        this.owner = resolver;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
