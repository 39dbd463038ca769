/*
 * Fetches JSON by GET with fixed headers and scans an optional array for entries whose key equals
 * data and whose second field equals a fixed constant. It returns the value field of such an
 * entry, or null.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求并解析json：
 *
 */
public class JsonOptionalLookup extends BaseProcessor {
	private static final String url = StringDecoder.decode(new byte[] {  }, "");
	private final static SortedMap<String, String> headers = new FixedParams();

	@Override
	public String process(String data) throws JSONException {
		String body = HttpUtil.doGet(url, headers);
		JSONArray array = new JSONObject(body).optJSONArray(StringDecoder.decode(new byte[] {  }, ""));
		String option = null;
		// optJSONArray returns null for a missing key, and the null check then skips the loop
		// entirely.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject value = array.optJSONObject(i);
			// optString yields an empty string for an absent field instead of throwing, so an
			// incomplete entry just fails to match.
			if (value != null && data.equals(value.optString(StringDecoder.decode(new byte[] {  }, "")))
					&& StringDecoder.decode(new byte[] {  }, "").equals(value.optString(StringDecoder.decode(new byte[] {  }, "")))) {
				// There is no break here, so when several entries match, the last one wins.
				option = value.optString(StringDecoder.decode(new byte[] {  }, ""));
			}
		}
		return option;
	}
}
