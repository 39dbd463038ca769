/*
 * Sends a signed request: an MD5 over a decoded prefix, the channel and a decoded suffix is
 * upper-cased and formatted with the channel into the URL, sent with the shared DefaultParamMap
 * headers, and a string is read two JSON objects deep in the reply.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedJsonQueryProcessor extends BaseProcessor {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{ }, "");
    private static final Map<String, String> headers = new DefaultParamMap();

    @Override
    public String process(String channel) throws JSONException {
        String key = StringDecoder.decode(new byte[]{ }, "");
        String signKey = HttpHelper.get().md5(key + channel + StringDecoder.decode(new byte[]{ }, ""));

        // The template takes two arguments in order, the channel first and then the signature.
        String url = String.format(urlTemplate, channel, signKey.toUpperCase());
        String str = HttpUtil.doGet(url, headers);

        // A missing level or field throws JSONException to the caller instead of giving an empty
        // string.
        return new JSONObject(str).getJSONObject(StringDecoder.decode(new byte[]{
        }, "")).getJSONObject(StringDecoder.decode(new byte[]{
        }, "")).getString(StringDecoder.decode(new byte[]{
        }, ""));
    }
}
