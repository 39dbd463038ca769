/*
 * Fetches a JSON array of channel objects by HTTP GET with one fixed header. It returns the first
 * element of a decoded array field from the first object whose decoded name field contains the
 * given id. Any failure yields null.
 */
package com.api.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainsMatchLookup extends BaseProcessor {

    @Override
    public String process(String channelId) {
        try {

            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), 
                   StringDecoder.decode(new byte[]{}, ""));

            String response = HttpUtil.doGet(
                StringDecoder.decode(new byte[]{}, ""),
                headers
            );

            String result = null;
            JSONArray channels = new JSONArray(response);

            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                String name = channel.getString(StringDecoder.decode(new byte[]{}, ""));

                // This is a substring test, not equality: id "5" matches both "CH5" and "CH50", so
                // array order decides the winner. A null id throws inside the try and returns
                // null.
                if (!TextUtils.isEmpty(name) && name.contains(channelId)) {
                    result = channel.getJSONArray(StringDecoder.decode(new byte[]{}, ""))
                                  .getString(0);
                    break;
                }
            }

            return result;

        } catch (Throwable e) {
            return null;
        }
    }
}
