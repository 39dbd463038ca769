/*
 * Posts data, wrapped between a fixed prefix and suffix, to a fixed address and returns one string
 * field of the JSON response. It throws JSONException if that field is absent.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post方式提交
 *
 */
public class PostJsonFetcher extends BaseProcessor {
	@Override
	public String process(String data) throws JSONException {
		String body = HttpUtil.doPost(StringDecoder.decode(new byte[] { }, ""), StringDecoder.decode(new byte[] { }, "") + data
				+ StringDecoder.decode(new byte[] { }, ""), null);
		return new JSONObject(body).getString(StringDecoder.decode(new byte[] { }, ""));
	}
}
