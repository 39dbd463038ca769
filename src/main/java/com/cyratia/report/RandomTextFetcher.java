/*
 * Fetches a JSON document from a templated URL and returns a text field taken from one element of
 * a nested array, after a string replacement. The spec is split on a decoded separator: the first
 * part fills the URL template, and an optional second part picks the element by index instead of
 * at random.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RandomTextFetcher extends BaseProcessor {
    private static final String urlTemplate = StringDecoder.decode(new byte[]{}, "");
    
    @Override
    public String process(String spec) throws JSONException {
        String[] params = spec.split(StringDecoder.decode(new byte[]{}, ""));
        Map<String, String> header = new HashMap<>();
        header.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        String str = HttpUtil.doGet(String.format(urlTemplate, params[0]), header);
        JSONObject resultJson = new JSONObject(str);
        JSONArray result = resultJson.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        Random random = new Random();
        // An empty array makes nextInt throw, even when an explicit index was given.
        int index = random.nextInt(result.length());
        // An explicit index after the separator overrides the random pick
        if (params.length == 2) {
            // A non-numeric index throws NumberFormatException. An index outside the array makes
            // getJSONObject throw JSONException.
            index = Integer.parseInt(params[1]);
        }
        // Every occurrence of one decoded string in the chosen field is replaced by another before
        // the value is returned.
        return result.getJSONObject(index).getString(StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
