package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageRegexResolver extends BaseProcessor {
    private static final String pageUrl= StringDecoder.decode(new byte[]{}, "");
    @Override
    public String process(String value) {
        String response= HttpUtil.doGet(pageUrl, null);
        String regex=StringDecoder.decode(new byte[]{}, "");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(response);
        String token="";
        while (matcher.find()) {
            String group=matcher.group(1);
            if(group.contains(value)){
                token=group;
                break;
            }
        }
        return token;
    }

}
