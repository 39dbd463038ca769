/*
 * Resolves an input through an optional alias table, builds a search URL from it and a fixed
 * referer, fetches that URL with extra headers and returns a regex match from the response. A
 * successful process call stores the built URL in linkReferer, and callers can read it back
 * through getLinkReferer.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RefererTranslator extends BaseProcessor {

    private static final String searchUrlFormat = StringDecoder.decode(new byte[]{}, "");

    public static final String Referer = StringDecoder.decode(new byte[]{}, "");

    private static final String linkTable = StringDecoder.decode(new byte[]{}, "");

    private static final String headerValue = StringDecoder.decode(new byte[]{}, "");
    
    /**
     * Holds the URL from the latest call to process. It keeps its old value when that call fails
     * before the URL is built.
     */
    private String linkReferer = "";
    

    /**
     * Fetches the URL with the fixed headers, takes the regex match from the response and strips
     * every occurrence of a second pattern from it.
     */
    private String fetchClean(String referer) {
        String linkResponse = fetchWithHeaders(referer);

        String source = RegexUtil.matcher(linkResponse, StringDecoder.decode(new byte[]{}, ""));
        return source.replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
    }

    private static String fetchWithHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, ""), headerValue);
        headers.put(StringDecoder.decode(new byte[]{}, ""), Referer);

        return HttpUtil.doGet(referer, headers);
    }

    public String getLinkReferer() {
        return linkReferer;
    }

    @Override
    public String process(String line) {


        try {
            // replace the input by its mapped value from the link table, if listed
            String[] lines = linkTable.split(StringDecoder.decode(new byte[]{}, ""));
            for (String aLine : lines) {
            	
                // This is a prefix test, not an equality test, so the first table entry that
                // begins with the input wins.
                if (aLine.startsWith(line)) {
                	
                    String[] value = aLine.split(StringDecoder.decode(new byte[]{}, ""));

                    // An entry with no separator gives a one-element array. The
                    // ArrayIndexOutOfBoundsException that follows is caught below, and the call
                    // returns an empty string.
                    line = value[1];
                    break;
                }
            }

            // The first format slot gets the resolved input and the second gets the referer, which
            // is URL-encoded with the platform default charset.
            linkReferer = String.format(searchUrlFormat,line, URLEncoder.encode(Referer));

            return fetchClean(linkReferer);
            
        } catch (Exception e) {
            // Every failure, whether from the network, the table or String.format, is only
            // printed, so callers see it as an empty result.
            e.printStackTrace();
        }

        return "";
    }
}
