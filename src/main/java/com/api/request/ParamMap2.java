package com.api.request;

import com.StringDecoder;

import java.util.TreeMap;

class ParamMap2 extends TreeMap<String ,String> {
	final String videoId;
	final VideoUrlResolver resolver;
	
	ParamMap2(VideoUrlResolver videoUrlResolver, String value) {
		super();
		resolver = videoUrlResolver;
		videoId = value;
		put(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), videoId));
		put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
	}
}
