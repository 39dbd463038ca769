/*
 * Requests an event list with signed headers and returns a decoded field from the first nested
 * entry of the event whose decoded key equals the channel id. No match returns an empty string
 * rather than null, and JSON errors reach the caller as JSONException.
 */
package com.api.request;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedLookup extends BaseProcessor {

    @Override
    public String process(String channelId) throws JSONException {
        
        // 生成时间戳和签名
        String timestamp = String.valueOf(System.currentTimeMillis()) + 
                          StringDecoder.decode(new byte[]{}, "");
        String token = StringDecoder.decode(new byte[]{}, "") + timestamp;
        // The Base64 text comes from the bytes of HttpHelper's SHA-1 string, encoded in the
        // default charset. Base64.DEFAULT wraps output and appends a newline, so if sha1 returns
        // 40 hex characters the header value is 56 characters plus a trailing newline.
        String signature = Base64.encodeToString(
            HttpHelper.get().sha1(token).getBytes(), 
            Base64.DEFAULT
        );

        // 构建请求头
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, ""), 
               StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), timestamp);
        headers.put(StringDecoder.decode(new byte[]{}, ""), signature);
        headers.put(StringDecoder.decode(new byte[]{}, ""), 
               StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), 
               StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), 
               StringDecoder.decode(new byte[]{}, ""));

        String response = HttpUtil.doGet(
            StringDecoder.decode(new byte[]{}, ""),
            headers
        );

        String eventId = "";
        JSONArray events = new JSONArray(response);

        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (event.getString(StringDecoder.decode(new byte[]{}, "")).equals(channelId)) {
                eventId = event.getJSONArray(StringDecoder.decode(new byte[]{}, ""))
                             .getJSONObject(0)
                             .getString(StringDecoder.decode(new byte[]{}, ""));
                break;
            }
        }

        return eventId;
    }
}
