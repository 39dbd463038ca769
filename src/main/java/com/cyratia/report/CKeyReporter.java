/*
 * Looks up a value for an id: it sends a GET to a URL built from a template and the id, then
 * returns one string field of the JSON body. Parse errors propagate as JSONException.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CKeyReporter extends BaseProcessor {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String id) throws JSONException {
        String jsonString = HttpUtil.doGet(String.format(urlTemplate, id), null);
        return new JSONObject(jsonString).getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
