/*
 * Inserts the input into a URL template, fetches a JSON array from that URL and returns one string
 * field of its first element.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlFormatTranslator extends BaseProcessor {

    private String urlTemplate = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String line) throws JSONException {
        // The input is not URL-encoded before it is placed in the template.
        String url = String.format(urlTemplate, line);
        String html = HttpUtil.doGet(url, null);

        JSONArray ja = new JSONArray(html);
        // An empty array makes get(0) throw a JSONException, and a first element that is not an
        // object fails the cast.
        JSONObject jo = (JSONObject) ja.get(0);
        return jo.getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
