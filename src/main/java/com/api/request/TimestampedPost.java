package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;

import java.util.Collection;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimestampedPost extends BaseProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String name) throws JSONException {
        long time = System.currentTimeMillis() / 1000;
        String arg = time + StringDecoder.decode(new byte[]{}, "");
        String mixarg = HttpHelper.get().md5(arg);
        TreeMap<String, String> treemap = new TreeMap<>();
        treemap.put(StringDecoder.decode(new byte[]{}, ""), "" + time);
        treemap.put(StringDecoder.decode(new byte[]{}, ""), mixarg);
        treemap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        treemap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // signature: md5 of the sorted parameter values followed by a 16 character suffix
        Collection<String> keyset = treemap.values();
        StringBuilder keysetcode = new StringBuilder();
        for (String key : keyset) {
            keysetcode.append(key);
        }
        keysetcode.append(StringDecoder.decode(new byte[]{}, "").substring(0, 16));
        mixarg = HttpHelper.get().md5(keysetcode.toString());
        JSONObject jsparam = new JSONObject(treemap);
        String resultJson = com.net.http.HttpUtil.doPost(String.format(urlFormat, mixarg), jsparam.toString(), null);
        JSONObject resultdata = new JSONObject(resultJson);
        JSONArray coms = resultdata.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
        for (int i = 0; i < coms.length(); i++) {
            JSONArray childrens = coms.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            for (int j = 0; j < childrens.length(); j++) {
                JSONObject child = childrens.getJSONObject(j);
                String cname = child.getString(StringDecoder.decode(new byte[]{}, ""));
                if (cname.equals(name)) {
                    return child.getString(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
        return "";
    }

}
