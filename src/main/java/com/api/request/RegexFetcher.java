/*
 * Formats data into a URL template, fetches that page by GET, logs the body, and returns the match
 * that RegexUtil finds in it.
 */
package com.api.request;

import android.util.Log;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

/**
 * 正则抓取
 *
 */
public class RegexFetcher extends BaseProcessor {
	private String urlTemplate = StringDecoder.decode(new byte[] {  }, "");

	/**
	 * 正则匹配
	 *
	 * @param url
	 *            地址
	 * @return 结果
	 */
	private String fetchMatch(String url) {
		String body = HttpUtil.doGet(url, null);
		Log.i(StringDecoder.decode(new byte[] { }, ""), body);
		return RegexUtil.matcher(body, StringDecoder.decode(new byte[] { }, ""));
	}

	@Override
	public String process(String data) {
		// Data fills the template's single format specifier.
		return fetchMatch(String.format(urlTemplate, data));
	}
}
