/*
 * Maps data to a URL through a built-in table and passes the formatted address to HttpHelper's
 * ProxyUrl.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;

public class ProxyUrlBuilder extends BaseProcessor {
    @Override
    public String process(String data) {
        String url = data;
        // Each table entry splits into two parts, and the first entry starting with data supplies
        // its second part. When no entry matches, data itself is used as the URL.
        for (String category : StringDecoder.decode(new byte[] {  }, "").split(StringDecoder.decode(new byte[] {  }, ""))) {
            if (category.startsWith(data)) {
                url = category.split(StringDecoder.decode(new byte[] {  }, ""))[1];
                break;
            }
        }
        return HttpHelper.get().ProxyUrl(String.format(StringDecoder.decode(new byte[] {  }, ""), url), StringDecoder.decode(new byte[] {  }, ""), true, false, 0);
    }
}
