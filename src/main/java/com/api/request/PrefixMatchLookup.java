/*
 * Maps the id through a decoded table of entries, then does the same lookup as ContainsMatchLookup
 * with the mapped id. That lookup fetches a channel array with one header and returns the first
 * element of a decoded array field from the first object whose name contains the id. Any exception
 * yields null.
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

public class PrefixMatchLookup extends BaseProcessor {
   
    @Override
    public String process(String id) {
        try {

            // 处理ID前缀
            String[] prefixes = StringDecoder.decode(new byte[]{}, "")
                .split(StringDecoder.decode(new byte[]{}, ""));

            for (String item : prefixes) {
                if (item.startsWith(id)) {
                    // An entry lacking a second part throws ArrayIndexOutOfBoundsException, which
                    // is caught below and returns null.
                    id = item.split(StringDecoder.decode(new byte[]{}, ""))[1];
                    break;
                }
            }

            // 构建请求头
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

                if (!TextUtils.isEmpty(name) && name.contains(id)) {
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
