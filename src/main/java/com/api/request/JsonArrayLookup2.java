/*
 * Fetches a JSON array by GET from a fixed address and returns the value field of the first
 * element whose key field equals data.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析查询信息
 *
 */
public class JsonArrayLookup2 extends BaseProcessor {
	private static final String url = StringDecoder.decode(new byte[] {  }, "");

	@Override
	public String process(String data) throws JSONException {
		String body = HttpUtil.doGet(url, null);
		JSONArray jsonArray = new JSONArray(body);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject value = jsonArray.getJSONObject(i);
			if (value.getString(StringDecoder.decode(new byte[] {  }, "")).equals(data)) {
				return value.getString(StringDecoder.decode(new byte[] {  }, ""));
			}
		}
		// An empty string, not null, signals that no element matched.
		return "";
	}
}
