package com.api.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.video.resolver.RandomStringPool;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedGetLookup extends BaseProcessor {
    private static final String defaultKey = StringDecoder.decode(new byte[]{}, "");
    private static final Map<String, String> headers = new SingleHeaderMap();
    private static final String urlPrefix = StringDecoder.decode(new byte[]{}, "");
    private String payload;

    @Override
    public String process(String name) throws JSONException {
        this.payload = StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "") + RandomStringPool.getRandomData(32) + StringDecoder.decode(new byte[]{}, "") + RandomStringPool.getRandomData(32) + StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() / 1000) + StringDecoder.decode(new byte[]{}, "");
        SortedMap<String, String> params = new TreeMap<>();
        if (!payload.isEmpty()) {
            try {
                String[] arr_param = payload.split(StringDecoder.decode(new byte[]{}, ""));
                for (String item : arr_param) {
                    String[] pm = item.split(StringDecoder.decode(new byte[]{}, ""));
                    if (pm.length == 1) {
                        params.put(pm[0], "");
                    } else {
                        params.put(pm[0], pm[1]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            data.append(item.getKey()).append(StringDecoder.decode(new byte[]{}, ""));
            data.append(item.getValue() != null ? item.getValue() : "").append(StringDecoder.decode(new byte[]{}, ""));
        }
        if (data.length() > 0) {
            data.deleteCharAt(data.length() - 1);
        }
        data.append(StringDecoder.decode(new byte[]{}, ""));
        String validator = HttpHelper.get().md5(data.toString());
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), !TextUtils.isEmpty(validator) ? validator.substring(3, 10) : "");
        JSONObject response = new JSONObject(com.net.http.HttpUtil.doGet(urlPrefix + payload + StringDecoder.decode(new byte[]{}, "") + param.get(StringDecoder.decode(new byte[]{}, "")), headers));
        JSONObject result = response.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0);
        return result.getString(StringDecoder.decode(new byte[]{}, ""));
    }

}
