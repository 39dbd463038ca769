/*
 * Formats the channel into a URL, fetches a JSON array and returns one field of its first element.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFirstFieldProcessor extends BaseProcessor {
    @Override
    public String process(String channel) {
        try {
            String url = String.format(StringDecoder.decode(new byte[]{ }, ""), channel);
            String str = HttpUtil.doGet(url, null);
            JSONArray jsonArray = new JSONArray(str);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            return jsonObject.getString(StringDecoder.decode(new byte[]{ }, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
