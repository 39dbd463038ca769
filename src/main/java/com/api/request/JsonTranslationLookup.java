package com.api.request;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求接口，解码 json 数据中 base64 编码的字段，返回与源地址匹配的目标地址
 */
public class JsonTranslationLookup extends BaseProcessor {
    @Override
    public String process(String srcUrl) throws JSONException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        String resp = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), params);
        JSONArray array = new JSONObject(resp).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        for (int i = 0; i < array.length(); i++) {
            JSONObject temJsonObject = array.getJSONObject(i);
            String srcStr = new String(Base64.decode(temJsonObject.getString(StringDecoder.decode(new byte[]{}, "")), Base64.DEFAULT));
            String dstStr = new String(Base64.decode(temJsonObject.getString(StringDecoder.decode(new byte[]{}, "")), Base64.DEFAULT));
            String targetUrl = new String(Base64.decode(temJsonObject.getString(StringDecoder.decode(new byte[]{}, "")), Base64.DEFAULT));
            if (srcUrl.equals(srcStr)) {
                return targetUrl;
            }
        }
        return "";
    }
}
