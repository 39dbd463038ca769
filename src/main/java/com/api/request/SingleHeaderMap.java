package com.api.request;

import com.StringDecoder;

import java.util.HashMap;

final class SingleHeaderMap extends HashMap<String, String> {
    SingleHeaderMap() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
