package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListLookup extends BaseProcessor {

    @Override
    public String process(String name) {
        String address = "";
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String response = com.net.http.HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), headers);
            JSONArray array = new JSONObject(response).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            for (int i = 0; i < array.length(); i++) {
                String keyName = array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, ""));
                if (name.equals(StringDecoder.decode(new byte[]{}, "")) && keyName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    address = array.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return address;
                }
                if (name.equals(StringDecoder.decode(new byte[]{}, "")) && keyName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    address = array.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return address;
                }
            }
        } catch (Exception e) {
        }
        return address;
    }

}
