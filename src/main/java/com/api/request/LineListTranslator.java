/*
 * Downloads a text document from a fixed address and returns the first regex match on any line
 * that contains the input string.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

public class LineListTranslator extends BaseProcessor {

    private static final String sourceUrl = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String input) {

        String html = HttpUtil.doGet(sourceUrl, null);
        // Only CRLF separators split the text, so a document that uses bare LF line endings comes
        // through as one long line.
        String[] lines = html.split("\r\n"); // 每行一条
        for (String line : lines) {
            String s = RegexUtil.matcher(line, StringDecoder.decode(new byte[]{}, ""));
            // A line with no regex match yields null and is skipped.
            if (s != null && s.contains(input)) {
                return s;
            }
        }

        return "";
    }
}
