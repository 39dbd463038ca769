package com.api.request;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedListResolver extends BaseProcessor{
	private final static String endpoint=StringDecoder.decode(new byte[]{}, "");
	@Override
	public String process(String value) throws JSONException {

		String timestamp=System.currentTimeMillis()+StringDecoder.decode(new byte[]{}, "");
		String sign=StringDecoder.decode(new byte[]{}, "");
		String secret=StringDecoder.decode(new byte[]{}, "");
		String raw=secret+sign+StringDecoder.decode(new byte[]{}, "")+timestamp;
		String hash= HttpHelper.get().sha1(raw).replaceAll("\n", "");
		byte[] bytes=hash.getBytes();
		String base64=Base64.encodeToString(bytes, Base64.DEFAULT);

		
		HashMap<String,String>map=new HashMap<String,String>();
		map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		map.put(StringDecoder.decode(new byte[]{}, ""), timestamp);
		map.put(StringDecoder.decode(new byte[]{}, ""), base64);
		map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		map.put(StringDecoder.decode(new byte[]{}, ""), sign);
		
		String response= HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), map);
		JSONArray jsonArray = new JSONArray(response);

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String value1=jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
			if(value1.equals(value)){
				return jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
			}
		}
		return "";
	}

}
