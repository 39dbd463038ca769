package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.AesDecryptor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenAddressResolver extends BaseProcessor {

    public static final String GetToken = StringDecoder.decode(new byte[]{}, "");
    public static final String GetAddress = StringDecoder.decode(new byte[]{}, "");
    public static final String codeTable = StringDecoder.decode(new byte[]{}, "");
    public final Map headers = new HeaderMap(this);

    @Override
    public String process(String name) throws JSONException {
        String code = StringDecoder.decode(new byte[]{}, "");
        String[] array = codeTable.split(StringDecoder.decode(new byte[]{}, ""));
        for (String item : array) {
            if (item.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] citem = item.split(StringDecoder.decode(new byte[]{}, ""));
                if (citem != null && citem.length > 1) {
                    if (name.equalsIgnoreCase(citem[0].trim())) {
                        code = citem[1];
                        break;
                    }
                }
            }
        }
        String token = com.net.http.HttpUtil.doGet(String.format(GetToken, code), null);
        JSONObject tokenJson = new JSONObject(token);
        String tokenKey = tokenJson.getString(StringDecoder.decode(new byte[]{}, ""));
        String address = "";
        if (!tokenKey.isEmpty()) {
            String tmp = com.net.http.HttpUtil.doGet(String.format(GetAddress, tokenKey), this.headers);
            address = new JSONObject(tmp).getString(StringDecoder.decode(new byte[]{}, ""));
            try {
                address = AesDecryptor.decrypt(StringDecoder.decode(new byte[]{}, ""), address);
            } catch (Exception ex) {
                ex.printStackTrace();
                address = "";
            }
        }
        return address;
    }
}
