/*
 * Posts a request carrying the given identifier and the current time to a fixed endpoint, then
 * returns a link string from the nested JSON response, or null if no entry has one. process builds
 * two fixed headers, a body, and a URL formatted with two decoded parts and a millisecond
 * timestamp. It then walks the keys of an inner object until one entry yields the link.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLinkParser extends BaseProcessor {
	public static final String Url = StringDecoder.decode(new byte[]{}, "");

	@Override
	public String process(final String imei) throws JSONException {
		HashMap<String, String> addHeads = new HashMap<String, String>();
		addHeads.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		addHeads.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

		// The body embeds the identifier twice and the clock twice, once in milliseconds and once
		// in whole seconds, so 1700000000123 ms also appears as 1700000000.
		String body = StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis()
				+ StringDecoder.decode(new byte[]{}, "") + imei + StringDecoder.decode(new byte[]{}, "") + imei
				+ StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis() / 1000L + StringDecoder.decode(new byte[]{}, "");

		String response = HttpUtil.doPost(String.format(FirstLinkParser.Url,
				StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""),
				System.currentTimeMillis()), body, addHeads);

		JSONObject apn_data = new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, ""))
				.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		// first entry that carries a link wins
		for (Iterator<String> iter = apn_data.keys(); iter.hasNext();) {
			String key = iter.next();
			// An entry that lacks the nested object or string throws here; the exception is
			// swallowed and the loop tries the next key.
			try {
					return apn_data.getJSONObject(key).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
			} catch (Exception e) {
			}
		}
		return null;
	}
}
