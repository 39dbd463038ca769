/*
 * Fetches a channel's schedule, with the id formatted into the URL and two header values. It
 * returns a decoded field of the first entry whose time window contains the present moment. Any
 * failure, or no window covering now, gives null.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeWindowLookup extends BaseProcessor {

    @Override
    public String process(String channelId) {
        try {

            // 构建请求头
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), 
                   String.format(StringDecoder.decode(new byte[]{}, ""), channelId));
            headers.put(StringDecoder.decode(new byte[]{}, ""), 
                   String.format(StringDecoder.decode(new byte[]{}, ""), channelId));

            String url = String.format(StringDecoder.decode(new byte[]{}, ""), channelId);
            String response = HttpUtil.doGet(url, headers);

            String result = null;
            JSONArray schedules = new JSONArray(response);
            // The current time is in whole seconds, so the start and end fields are read as epoch
            // seconds. The window is half-open: start 1000 and end 2000 match times 1000 through
            // 1999 but not 2000, so adjacent entries never both match.
            long currentTime = System.currentTimeMillis() / 1000;

            for (int i = 0; i < schedules.length(); i++) {
                JSONObject schedule = schedules.getJSONObject(i);
                long startTime = schedule.getLong(StringDecoder.decode(new byte[]{}, ""));
                long endTime = schedule.getLong(StringDecoder.decode(new byte[]{}, ""));

                if (currentTime >= startTime && currentTime < endTime) {
                    result = schedule.getString(StringDecoder.decode(new byte[]{}, ""));
                    break;
                }
            }

            return result;
        } catch (Throwable e) {
            return null;
        }
    }
}
