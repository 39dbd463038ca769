/*
 * Rewrites the channel through a decoded list of alias pairs, formats the result into a URL,
 * fetches the page and returns a regex match from it; any exception gives an empty string.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

public class RedirectChainProcessor extends BaseProcessor {
    @Override
    public String process(String channel) {
        try {
            String init = channel;

            // Follow the alias pairs, replacing the channel with its mapped value
            for (String map : StringDecoder.decode(new byte [] {
            }, "").split(StringDecoder.decode(new byte[] {
            }, ""))) {
                String[] split = map.split(StringDecoder.decode(new byte[] {
                }, ""));
                // Pairs are scanned in order and init changes in place, so chains are followed
                // forward: with pairs a→b then b→c, channel a ends as c, but with b→c listed first
                // it ends as b. Entries that do not split into exactly two parts are skipped.
                if (split != null && split.length == 2 && init.equals(split[0])) {
                    init = split[1];
                }
            }

            String url = String.format(StringDecoder.decode(new byte[] {
            }, ""), init);
            String html = HttpUtil.doGet(url, null);

            return RegexUtil.matcher(html, StringDecoder.decode(new byte[] {}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
