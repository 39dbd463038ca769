/*
 * Finds the first match of a pattern in some text and returns one capture group from it.
 */
package com.net.http;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

	/**
	 * 第一个匹配的第1组
	 */
	public static String matcher(String text, String regex) {
		return matcher(text, regex, 1);
	}

	/**
	 * 第一个匹配的指定组，正则没有该组时为整个匹配；text为null或没有匹配时为null
	 */
	public static String matcher(String text, String regex, int group) {
		if (text == null) {
			return null;
		}
		Matcher m = Pattern.compile(regex).matcher(text);
		if (!m.find()) {
			return null;
		}
		// A pattern with fewer groups falls back to group 0: for example, id=\d+ on "id=42;id=43"
		// gives "id=42".
		return m.group(group <= m.groupCount() ? group : 0);
	}
}
