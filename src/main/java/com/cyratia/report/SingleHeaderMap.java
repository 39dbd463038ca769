package com.cyratia.report;

import com.StringDecoder;

import java.util.HashMap;

final class SingleHeaderMap extends HashMap {
    SingleHeaderMap() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},""));
    }
}
