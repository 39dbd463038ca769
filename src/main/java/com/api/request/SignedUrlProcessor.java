/*
 * Builds live and catch-up play addresses by filling a template with the stream id, plus the begin
 * and end times for catch-up. getSignUrl then signs the result by appending text formatted from
 * the current time and an MD5 hash.
 */
package com.api.request;

import android.net.Uri;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;

/**
 * 签名的直播与回看地址
 */
public class SignedUrlProcessor extends BaseProcessor {
	private static final String liveUrl = StringDecoder.decode(new byte[] {  }, "");
	private static final String tvbackUrl = StringDecoder.decode(new byte[] {  }, "");
	private static final String secret = StringDecoder.decode(new byte[] {  }, "");

	/**
	 * 地址签名：路径、时间与密钥的md5
	 */
	public static String getSignUrl(String url) {
		// The time is in whole seconds, and the same value goes into both the hash and the
		// appended text, so the two always agree.
		long time = System.currentTimeMillis() / 1000;
		// Only the path part of the URL is hashed, so the query string does not affect the
		// signature.
		String sign = HttpHelper.get().md5(String.format(StringDecoder.decode(new byte[] {  }, ""), Uri.parse(url).getPath(), time, secret));
		return url + String.format(StringDecoder.decode(new byte[] {  }, ""), time, sign);
	}

	/**
	 * 回看地址
	 */
	public String tvback(String id, long begin, long end) {
		return getSignUrl(String.format(tvbackUrl, id, begin, end));
	}

	@Override
	public String process(String id) {
		return getSignUrl(String.format(liveUrl, id));
	}
}
