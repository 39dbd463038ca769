/*
 * Posts a fixed body to a fixed address and descends through the response: an object, then an
 * array, then that array's first element, then an inner array. It scans the inner array for the
 * first entry whose key field equals data and returns that entry's value field.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交到解析json
 *
 */
public class JsonFieldLookup extends BaseProcessor {
	private static final String url = StringDecoder.decode(new byte[] {  }, "");

	@Override
	public String process(String data) throws JSONException {
		String body = HttpUtil.doPost(url, StringDecoder.decode(new byte[] {  }, ""), null);
		// Only element 0 of the middle array is read, so an empty middle array throws
		// JSONException.
		JSONArray jsonArray = new JSONObject(body).getJSONObject(StringDecoder.decode(new byte[] {  }, "")).getJSONArray(StringDecoder.decode(new byte[] {  }, ""))
				.getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[] {  }, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject value = jsonArray.getJSONObject(i);
			if (value.getString(StringDecoder.decode(new byte[] {  }, "")).equals(data)) {
				return value.getString(StringDecoder.decode(new byte[] {  }, ""));
			}
		}
		// An empty string signals that no entry matched.
		return "";
	}
}
