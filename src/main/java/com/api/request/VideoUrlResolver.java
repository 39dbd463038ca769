package com.api.request;

import android.util.Log;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.util.SortedMap;

public class VideoUrlResolver extends BaseProcessor {

	public static final String Base_URL=StringDecoder.decode(new byte[]{}, "");
	public static final String Playurl=StringDecoder.decode(new byte[]{}, "");
	
	public static final String FLV_URl=StringDecoder.decode(new byte[]{}, "");
	
	public String LinkReferer="";
	
	public String getLinkReferer() {
		return LinkReferer;
	}
	
	// retries while the response is empty, at most five attempts
	private static String fetchPlayUrl(SortedMap<String, String> param, String token1, String videoId, int count){
		if(count>=5){
			return "";
		}
		String playUrl= HttpUtil.doGet(String.format(Playurl,videoId,token1), param);
		System.out.println(playUrl);
		if(!playUrl.isEmpty()){
			return playUrl;
		}
		return fetchPlayUrl(param, token1, videoId, count+1);
	}
	@Override
	public String process(String videoId) {
	
		
		LinkReferer=String.format(Base_URL, videoId);
		SortedMap<String, String> param=new ParamMap2( this, videoId);
				
		String response=HttpUtil.doGet(String.format(Base_URL,videoId), param);
		String token1= RegexUtil.matcher(response, StringDecoder.decode(new byte[]{}, ""));
		System.out.println(token1);
		String playUrl=fetchPlayUrl(param, token1, videoId, 0);
		if(playUrl.isEmpty()){
			return "";
		}else{
			token1=RegexUtil.matcher(playUrl, StringDecoder.decode(new byte[]{}, ""));
			String token2=RegexUtil.matcher(playUrl,  StringDecoder.decode(new byte[]{}, ""));
			String token=RegexUtil.matcher(playUrl,StringDecoder.decode(new byte[]{}, ""));
			Log.e(StringDecoder.decode(new byte[]{}, ""), token1);
			Log.e(StringDecoder.decode(new byte[]{}, ""), token2);
			return String.format(FLV_URl, token,token1,token2,Math.random()*1000);
		}
		
	}

}
