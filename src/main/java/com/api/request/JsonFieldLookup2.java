package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从接口返回的 json 数组中查找与参数匹配的项，返回其中的字段
 */
public class JsonFieldLookup2 extends BaseProcessor {

    private static final String endpoint = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String uriStr) throws JSONException {
        String resp = HttpUtil.doGet(endpoint, null);
        JSONArray jsonArray = new JSONArray(resp);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String id = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
            if (id.equals(uriStr)) {
                return jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
            }
        }
        return "";
    }
}
