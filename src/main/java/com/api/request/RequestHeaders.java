package com.api.request;

import com.StringDecoder;

import java.util.HashMap;

final class RequestHeaders extends HashMap<String, String> {

    RequestHeaders() {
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
