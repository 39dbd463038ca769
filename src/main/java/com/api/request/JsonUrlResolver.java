package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUrlResolver extends BaseProcessor {

    @Override
    public String process(String value) throws JSONException {
        String param=value.substring(value.indexOf(StringDecoder.decode(new byte[]{}, "")) + 7);
        String response= HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "")+value+StringDecoder.decode(new byte[]{}, ""), null);
        System.out.println(response);
        JSONObject json=new JSONObject(response);
        JSONArray jsonArray=json.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        for (int i = 0; i < jsonArray.length(); i++) {
            if(param.equals(jsonArray.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, "")))){
                return jsonArray.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, ""));
            }
        }
        return "";
    }
}
