package com.cyratia.report;

import android.text.TextUtils;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonValueFetcher extends BaseProcessor {

    public static final String URL = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String url) throws JSONException {
        Map<String, String> header = new HashMap<String, String>();
        final String host = StringDecoder.decode(new byte[]{}, "");
        header.put(StringDecoder.decode(new byte[]{}, ""), host);

        String targetURL = String.format(URL, url);
        String jsonString = HttpUtil.doGet(targetURL, header);
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
        JSONObject quarks = data.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0);
        // Try each candidate field in turn until a non-empty value is found
        String dtlPlayURL = quarks.optString(StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(dtlPlayURL))
            dtlPlayURL = quarks.optString(StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(dtlPlayURL))
            dtlPlayURL = quarks.getString(StringDecoder.decode(new byte[]{}, ""));

        return dtlPlayURL;
    }
}
