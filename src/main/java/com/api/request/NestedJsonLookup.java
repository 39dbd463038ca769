/*
 * Fetches a channel list with no extra headers and finds the object whose decoded id field equals
 * the given id exactly. It then reads a link from a JSON document stored as a string inside that
 * object. No match returns null, and JSON errors reach the caller as JSONException.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NestedJsonLookup extends BaseProcessor {

    @Override
    public String process(String channelId) throws JSONException {
        
        // 发送请求获取数据
        String response = HttpUtil.doGet(
            StringDecoder.decode(new byte[]{}, ""),
            null
        );

        String streamLink = null;
        JSONArray channels = new JSONArray(response);

        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            String id = channel.getString(StringDecoder.decode(new byte[]{}, ""));
            
            if (id.equals(channelId)) {
                // 清理JSON字符串
                String cleanedJson = channel.getString(StringDecoder.decode(new byte[]{}, ""))
                                          .replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
                
                // 解析嵌套的JSON数据
                JSONObject innerData = new JSONObject(cleanedJson)
                    .getJSONArray(StringDecoder.decode(new byte[]{}, ""))
                    .getJSONObject(0);
                
                streamLink = innerData.getString(StringDecoder.decode(new byte[]{}, ""));
                break;
            }
        }

        return streamLink;
    }
}
