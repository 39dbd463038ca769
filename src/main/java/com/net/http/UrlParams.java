/*
 * Pulls one parameter's value out of a URL string using a regex built around the given name.
 */
package com.net.http;

import com.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParams {

	public static String getParamByUrl(String url, String index) {
		url += StringDecoder.decode(new byte[]{}, "");
		String regex = StringDecoder.decode(new byte[]{}, "") + index + StringDecoder.decode(new byte[]{}, "");
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(url);
		// Only the first match is used: element 1 of its split is taken and a decoded substring
		// removed; no match gives null.
		return m.find() ? m.group(0).split(StringDecoder.decode(new byte[]{}, ""))[1].replace(StringDecoder.decode(new byte[]{}, ""), "") : null;
	}
}
