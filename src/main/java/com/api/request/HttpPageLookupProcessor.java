/*
 * Resolves a channel by mapping it through a static lookup table into a URL template, fetching
 * that page and extracting a regex match from it, with an empty string for any miss.
 */
package com.api.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.RegexUtil;

import java.util.HashMap;

public class HttpPageLookupProcessor extends BaseProcessor {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{ }, "");
    private static final HashMap<String, String> lookupTable = new ChannelLookupTable();

    @Override
    public String process(String channel) {
        // A channel missing from the table gives null, which String.format writes as the text
        // "null" instead of failing.
        String url = String.format(urlTemplate, lookupTable.get(channel));

        HttpHelper http = HttpHelper.get();
        String html = http.httpGet(url);

        String tag = StringDecoder.decode(new byte[]{ }, "");
        if (!TextUtils.isEmpty(html)) {
            // Pages without the marker tag skip the regex, and an empty match also falls through
            // to the empty result.
            if (html.contains(tag)) {
                html = RegexUtil.matcher(html, StringDecoder.decode(new byte[]{ }, ""));
                if (!TextUtils.isEmpty(html)) {
                    return html;
                }
            }
        }
        return "";
    }
}
