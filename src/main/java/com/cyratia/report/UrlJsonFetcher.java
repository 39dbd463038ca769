/*
 * Fetches a JSON object from a URL formed by inserting id into a template and returns a link taken
 * from it. The first field is returned if it is a network URL. Otherwise the second field is
 * returned without any check. Any failure yields an empty string.
 */
package com.cyratia.report;

import android.webkit.URLUtil;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONObject;

public class UrlJsonFetcher extends BaseProcessor {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{}, "");
    
    @Override
    public String process(String id) {
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(HttpUtil.doGet(String.format(urlTemplate, id), null));
            // optString returns "" for a missing field, which fails isNetworkUrl and falls through
            // to the second field.
            ret = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""));
            boolean networkUrl = URLUtil.isNetworkUrl(ret);
            if (networkUrl) {
                return ret;
            } else {
                // Fall back to the second field when the first is not a network URL
                ret = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""));
            }
        } catch (Exception ex) {
            // Network, format and JSON errors all end here and return "".
            ret = "";
        }
        return ret;
    }
}
