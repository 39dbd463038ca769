/*
 * Hashes a string with a MessageDigest whose algorithm name comes from a decoded string and
 * renders the digest as lowercase hex; an unavailable algorithm gives null.
 */
package com.net.http;

import com.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {
	/**
	 * 利用java原生的MessageDigest计算摘要
	 *
	 * @param info
	 *            需要加密的内容
	 * @return 十六进制形式的摘要，算法不可用时为null
	 */
	public static String EncryptSHA256(String info) {
		// getBytes uses the default charset; a null info throws NullPointerException outside the
		// try.
		byte[] srcBytes = info.getBytes();
		MessageDigest md = null;
		String encName = null;
		try {
			md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
			 // 使用指定的字节更新摘要
		     md.update(srcBytes);
		     //获取密文  
		     byte[] mdBytes = md.digest(); 
		     encName = bytes2Hex(mdBytes);
		} catch (NoSuchAlgorithmException e) {
		}
		
		// 返回String
		return encName;

	}
 
    /** 
     * 把byte[]数组转换成十六进制字符串表示形式 
     * @param bytes 要转换的字节数组 
     * @return 转换后的字符串 
     */  
    public static String bytes2Hex(byte[] bytes){  
        String str="";  
        String tempStr="";  
          
        for(int i=0;i<bytes.length;i++){  
            // &0xff maps the signed byte to 0-255, so -1 gives "ff", and the padding below turns
            // 10 ("a") into "0a".
            tempStr = Integer.toHexString(bytes[i]&0xff);  
              
            if(tempStr.length()==1){  
                str+="0";  
            }  
            str+=tempStr;  
        }  
          
        return str;  
    } 

	public static void main(String[] args) {
		System.out.println(EncryptSHA256(StringDecoder.decode(new byte[]{}, "")));
	}
    
}
