package com.api.request;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数是调用方的url，需要自己去请求一个接口，将文件展示的url获取出来
 */
public class SignedUrlProvider extends BaseProcessor {
    public static String key = StringDecoder.decode(new byte[]{}, "");
    public static String rand = StringDecoder.decode(new byte[]{},
            "");
    public static String uid = StringDecoder.decode(new byte[]{}, "");
    private static int tokenTtlSeconds = 10;

    @Override
    public String process(String srcUrl) throws MalformedURLException, JSONException {
        String jsonStr = HttpUtil.doGet(StringDecoder.decode(new byte[]{},
                ""), null);
        JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject urlObj = jsonArray.getJSONObject(i);
            String source = urlObj.getString(StringDecoder.decode(new byte[]{}, ""));
            String sourceId = urlObj.getString(StringDecoder.decode(new byte[]{}, ""));
            if (source.equals(srcUrl)) {
                String url = new String(Base64.decode(urlObj.getString(StringDecoder.decode(new byte[]{}, "")), Base64.DEFAULT));
                URL url2 = new URL(url);
                // 过期时间戳,假设10s后过期
                int expire = (int)(System.currentTimeMillis() / 1000) + tokenTtlSeconds;
                // 签名
                String tokenSign = HttpHelper.get().md5(String.format(StringDecoder.decode(new byte[]{}, ""), url2.getPath(), expire + "", rand, uid, key));
                String pathSuffix = StringDecoder.decode(new byte[]{}, "") + String.format(StringDecoder.decode(new byte[]{},
                        ""), expire, rand, uid, tokenSign);
                return url + pathSuffix;
            }
        }
        return null;
    }
}
