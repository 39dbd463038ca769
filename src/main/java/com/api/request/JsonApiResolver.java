package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiResolver extends BaseProcessor{
	public static final String src=StringDecoder.decode(new byte[]{}, "");
	@Override
	public String process(String value) throws JSONException {
		
		String response= HttpUtil.doGet(String.format(src,value), null);
		JSONObject json=new JSONObject(response);

		return json.getString(StringDecoder.decode(new byte[]{}, "")) ;
	}

}
