/*
 * Fetches one fixed URL, parses the body as a JSON array of objects and returns a field from the
 * first object whose name field equals the channel.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayLookupProcessor extends BaseProcessor {
    @Override
    public String process(String channel) throws JSONException {
        String result = null;
        String url = StringDecoder.decode(new byte[] { }, "");
        String str = HttpUtil.doGet(url, null);

        // Malformed JSON or a missing field throws JSONException to the caller, and if no entry
        // matches the method returns null, not an empty string.
        JSONArray jsonArray = new JSONArray(str);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String channelName = jsonObject.getString(StringDecoder.decode(new byte[] { }, ""));
            if (channel.equals(channelName)) {
                result = jsonObject.getString(StringDecoder.decode(new byte[] {
                }, ""));
                // Stops at the first match, so later entries with the same name are ignored.
                break;
            }
        }
        return result;
    }
}
