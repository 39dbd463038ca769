package com.api.request;

import com.StringDecoder;

import java.util.TreeMap;

class ParamMap extends TreeMap<String, String> {

    final SourceProviderThree owner;

    ParamMap(SourceProviderThree sourceProviderThree) {
        this.owner = sourceProviderThree;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
