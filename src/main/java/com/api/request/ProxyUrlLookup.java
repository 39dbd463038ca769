/*
 * Turns an asset id into a proxied URL when the id contains a decoded marker. It requests a
 * timestamped URL, cuts a JSON object out of the wrapped response and reads a token field. It then
 * passes the token to HttpHelper.ProxyUrl. Ids without the marker, and any failure, give null,
 * with failures printed as stack traces.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProxyUrlLookup extends BaseProcessor {

    @Override
    public String process(String assetId) {
        try {
            if (assetId.contains(StringDecoder.decode(new byte[]{}, ""))) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, ""), 
                       StringDecoder.decode(new byte[]{}, ""));
                headers.put(StringDecoder.decode(new byte[]{}, ""), 
                       StringDecoder.decode(new byte[]{}, ""));

                String type;
                // One specific id selects the first decoded type and every other id the second.
                // The format string then receives the type and the current epoch milliseconds
                // twice.
                if(assetId.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    type = StringDecoder.decode(new byte[]{}, "");
                } else {
                    type = StringDecoder.decode(new byte[]{}, "");
                }
                String url = String.format(StringDecoder.decode(new byte[]{}, ""),
                        type, System.currentTimeMillis(), System.currentTimeMillis());

                String response = HttpUtil.doGet(url, headers);

                // Keeps text from one past the first delimiter through the last delimiter
                // inclusive. For example, delimiters at indexes 4 and 20 keep characters 5 through
                // 20. If the end falls before the start, substring throws and the method returns
                // null.
                String jsonStr = response.substring(
                        response.indexOf(StringDecoder.decode(new byte[]{}, "")) + 1,
                    response.lastIndexOf(StringDecoder.decode(new byte[]{}, "")) + 1
                );
                
                JSONObject data = new JSONObject(jsonStr);
                String token = data.getString(StringDecoder.decode(new byte[]{}, ""));
                
                return HttpHelper.get().ProxyUrl(token, 
                       StringDecoder.decode(new byte[]{}, ""), 
                       true, true, 31);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
