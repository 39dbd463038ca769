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
        String addres = "";
        try {
            Map<String, String> hd3 = new HashMap<>();
            hd3.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String getlist = com.net.http.HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), hd3);
            JSONArray array = new JSONObject(getlist).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            for (int i = 0; i < array.length(); i++) {
                String keyname = array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, ""));
                if (name.equals(StringDecoder.decode(new byte[]{}, "")) && keyname.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    addres = array.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return addres;
                }
                if (name.equals(StringDecoder.decode(new byte[]{}, "")) && keyname.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    addres = array.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return addres;
                }
            }
        } catch (Exception e) {
        }
        return addres;
    }

}
