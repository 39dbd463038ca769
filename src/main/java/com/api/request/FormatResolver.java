package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;

public class FormatResolver extends BaseProcessor{

    @Override
    public String process(String value) {
        return  String.format(StringDecoder.decode(new byte[]{}, ""), value);
    }
}
