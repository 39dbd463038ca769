package com.cyratia.report;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieSignedFetcher extends BaseProcessor {
    public static String bstrURL = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String url) throws JSONException {
        String sessionID = "";
        String cookie = "";
        Map<String, String> defaultHeader = new HashMap<String, String>();
        defaultHeader.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // Collect the session cookies returned by the initial request
        HttpURLConnection connection = HttpUtil.getConnection(StringDecoder.decode(new byte[]{}, ""), defaultHeader);
        List<String> list = connection.getHeaderFields().get(StringDecoder.decode(new byte[]{}, ""));
        connection.disconnect();
        if (list != null) {
            for (String item : list) {
                List<HttpCookie> httpCookies = HttpCookie.parse(item);
                for (HttpCookie ck : httpCookies) {
                    if (ck.getName().equals(StringDecoder.decode(new byte[]{}, ""))) {
                        sessionID = ck.getValue().split(StringDecoder.decode(new byte[]{}, ""))[0];
                        cookie += StringDecoder.decode(new byte[]{}, "") + ck.getValue() + "";
                    } else if (ck.getName().equals(StringDecoder.decode(new byte[]{}, ""))) {
                        cookie += StringDecoder.decode(new byte[]{}, "") + ck.getValue() + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
        }
        String json = StringDecoder.decode(new byte[]{}, "")+ url + StringDecoder.decode(new byte[]{}, "");
        long timestamp = System.currentTimeMillis() / 1000;
        // Request signature built from the session id, timestamp and payload
        String checksum = HttpHelper.get().md5(sessionID + StringDecoder.decode(new byte[]{}, "") +timestamp+ StringDecoder.decode(new byte[]{},"")+ json);
        defaultHeader.put(StringDecoder.decode(new byte[]{}, ""), cookie);
        String targetURL = bstrURL + StringDecoder.decode(new byte[]{},"") + timestamp + StringDecoder.decode(new byte[]{}, "") + checksum + StringDecoder.decode(new byte[]{}, "") + URLEncoder.encode(json);
        String data = HttpUtil.doGet(targetURL, defaultHeader);
        JSONObject jsonObject = new JSONObject(data);
        String result = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, "")).
                getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
        return StringDecoder.decode(new byte[]{}, "")+ result + StringDecoder.decode(new byte[]{},"") + timestamp + StringDecoder.decode(new byte[]{},"");
    }
}
