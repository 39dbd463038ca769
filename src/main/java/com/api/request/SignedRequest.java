/*
 * Calls an endpoint that requires a signed query, then maps data to a value in the response.
 * process puts a timestamp, a nonce and fixed parameters into a sorted map. buildQuery joins them,
 * and the joined text is hashed with SHA-256 and added as one more parameter. The response array
 * is searched for the element whose key field equals data.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.Sha256Util;
import com.net.http.HttpUtil;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析查询信息
 *
 */
public class SignedRequest extends BaseProcessor {
	/**
	 * This is a format template, and the final query string fills its placeholder.
	 */
	public static final String Url = StringDecoder.decode(new byte[] {  }, "");

	/**
	 * 拼接参数
	 *
	 * @param params
	 *            参数
	 * @return 结果
	 */
	private static StringBuffer buildQuery(SortedMap<String, String> params) {
		StringBuffer canonicalizedQueryString = new StringBuffer();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getKey() != null && entry.getKey().length() > 0) {
				canonicalizedQueryString.append(entry.getKey() + StringDecoder.decode(new byte[] {  }, "") + entry.getValue());
				canonicalizedQueryString.append(StringDecoder.decode(new byte[] {  }, ""));
			}
		}
		// This drops the trailing delimiter, and an empty map yields an empty buffer.
		if (canonicalizedQueryString.length() > 0) {
			canonicalizedQueryString.deleteCharAt(canonicalizedQueryString.length() - 1);
		}
		return canonicalizedQueryString;
	}

	@Override
	public String process(String data) throws JSONException {
		// The timestamp is in whole seconds, not milliseconds.
		String timeStampStr = String.valueOf(System.currentTimeMillis() / 1000);
		// The nonce is a random UUID with every match of the pattern removed.
		String Nonce = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(new byte[] {  }, ""), "");
		SortedMap<String, String> params = new TreeMap<String, String>();
		// Because a TreeMap sorts its keys, the signed text does not depend on the order of these
		// puts. A repeated key keeps only the later value.
		params.put(StringDecoder.decode(new byte[] {  }, ""), Nonce);// 随机字符串
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), Nonce);
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
        params.put(StringDecoder.decode(new byte[] {  }, ""), timeStampStr);// 时间戳
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		params.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
		String format = buildQuery(params).toString();

		// The hash covers every parameter put so far, and the signature is added only afterwards.
		// The second buildQuery then places it in its sorted position.
		String sign = Sha256Util.EncryptSHA256(format);
		params.put(StringDecoder.decode(new byte[] {  }, ""), sign);
		StringBuffer queryString = buildQuery(params);
		System.out.println(StringDecoder.decode(new byte[] {  }, "") + queryString.toString());
		String body = HttpUtil.doGet(String.format(Url, queryString.toString()), null);
		JSONArray jsonArray = new JSONObject(body).getJSONObject(StringDecoder.decode(new byte[] {  }, "")).getJSONArray(StringDecoder.decode(new byte[] {  }, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject value = jsonArray.getJSONObject(i);
			if (value.getString(StringDecoder.decode(new byte[] {  }, "")).equals(data)) {
				return value.getString(StringDecoder.decode(new byte[] {  }, ""));
			}
		}
		// An empty string signals that no element matched.
		return "";
	}
}
