/*
 * Fetches a page for the channel with one custom request header and returns capture group 1 of a
 * decoded regex applied to the response.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.util.HashMap;

public class RegexSearchProcessor extends BaseProcessor {
    private static final String urlTemplate =
            StringDecoder.decode(new byte[] {
            }, "");

    @Override
    public String process(String channel) {
        // A new header map is built on each call, so calls share no mutable state.
        HashMap<String, String> headers =
                new HashMap<String, String>();
        headers.put(StringDecoder.decode(new byte[] { }, ""), StringDecoder.decode(new byte[] {}, ""));
        String url = String.format(urlTemplate, channel);
        String data = HttpUtil.doGet(url, headers);
        // Nothing is caught here; whatever HttpUtil and RegexUtil return on failure or no match is
        // passed straight back.
        data = RegexUtil.matcher(data, StringDecoder.decode(new byte[] {}, ""), 1);

        return data;
    }
}
