/*
 * Finds the entry for an input string in a JSON array downloaded from a fixed address, as one of
 * the BaseProcessor implementations.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayTranslator extends BaseProcessor {

    public static final String Url = StringDecoder.decode(new byte[]{}, "");

    @Override
	public String process(String line) throws JSONException {

        // The array is fetched again on every call, with no headers and no caching, so each lookup
        // costs one HTTP request.
        String html = HttpUtil.doGet(Url, null);

        JSONArray ja = new JSONArray(html);

        // A linear scan that returns the second field of the first object whose first field equals
        // the input exactly; an empty string means no object matched.
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jo = ja.getJSONObject(i);

            String src = jo.getString(StringDecoder.decode(new byte[]{}, ""));
            String srcEx = jo.getString(StringDecoder.decode(new byte[]{}, ""));

            if (src.equals(line)) {
                return srcEx;
            }
        }

        return "";
    }
}
