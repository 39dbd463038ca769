/*
 * Resolves a stream id by fetching a URL built from a template and the id, then returning one
 * string field of the JSON reply.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamSourceE extends BaseProcessor {
	private static final String url = StringDecoder.decode(new byte[] {  }, "");

	@Override
	public String process(String id) throws JSONException {
		String body = HttpUtil.doGet(String.format(url, id), null);
		// getString throws JSONException if the field is missing, and process passes it on.
		return new JSONObject(body).getString(StringDecoder.decode(new byte[] {  }, ""));
	}
}
