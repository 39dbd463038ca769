/*
 * Resolves data in two GET requests. The first response lists entries, and the entry whose inner
 * object matches data supplies an id. The second request, built from that id, returns a text field
 * that is split into pieces, and the first piece containing a fixed marker is returned.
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
public class NestedJsonLookup2 extends BaseProcessor {

	@Override
	public String process(String data) throws JSONException {
		String body = HttpUtil.doGet(StringDecoder.decode(new byte[] {  }, ""), null);
		JSONArray jsonArray = new JSONObject(body).getJSONObject(StringDecoder.decode(new byte[] {  }, "")).getJSONArray(StringDecoder.decode(new byte[] {  }, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			// Every element must hold the inner object; otherwise getJSONObject throws and ends
			// the whole scan.
			JSONObject value = jsonArray.getJSONObject(i).getJSONObject(StringDecoder.decode(new byte[] {  }, ""));
			if (data.equals(value.getString(StringDecoder.decode(new byte[] {  }, "")))) {
				String id = value.getJSONObject(StringDecoder.decode(new byte[] {  }, "")).getString(StringDecoder.decode(new byte[] {  }, ""));
				// The id is placed between a fixed prefix and a fixed suffix to form the second
				// address.
				String body2 = HttpUtil.doGet(StringDecoder.decode(new byte[] {  }, "") + id + StringDecoder.decode(new byte[] {  }, ""), null);
				String[] array = new JSONObject(body2).getJSONObject(StringDecoder.decode(new byte[] {  }, "")).getJSONArray(StringDecoder.decode(new byte[] {  }, ""))
						.getJSONObject(0).getString(StringDecoder.decode(new byte[] {  }, "")).split(StringDecoder.decode(new byte[] {  }, ""));
				for (int j = 0; j < array.length; j++) {
					if (array[j].contains(StringDecoder.decode(new byte[] {  }, ""))) {
						return array[j];
					}
				}
			}
		}
		// Null is returned when no entry matches. If a matching entry has no piece containing the
		// marker, the scan goes on to later entries.
		return null;
	}
}
