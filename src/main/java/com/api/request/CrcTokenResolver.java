package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;

public class CrcTokenResolver extends BaseProcessor {

	private final static String template = StringDecoder.decode(new byte[] {}, "");



	private static long computeCrc(long token1) throws IOException {

		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
		dataOutputStream.writeInt((int) token1);
		byte[] b = arrayOutputStream.toByteArray();
		byte[] suffix = StringDecoder.decode(new byte[] {}, "").getBytes();
		byte[] crc = new byte[4];

		// reverse the big-endian int bytes into little-endian order
		for (int i = 0; i < 4; i++) {
			crc[i] = b[3 - i];
		}
		crc = byteMerger(crc, suffix);
		// truncate to a multiple of four bytes
		crc = Arrays.copyOf(crc, crc.length / 4 * 4);
		CRC32 crc32 = new CRC32();
		crc32.update(crc);
		return crc32.getValue();
	}

	public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
		byte[] byte_3 = new byte[byte_1.length + byte_2.length];
		System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
		System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
		return byte_3;
	}

	@Override
	public String process(String value) throws IOException {
		String src = StringDecoder.decode(new byte[] {}, "");
		String response = HttpUtil.doGet(src, null);
		String regex = StringDecoder.decode(new byte[] {}, "");
		long token1 = Long.parseLong(RegexUtil.matcher(response, regex));
		long crc=computeCrc(token1);
		return String.format(template, value)+StringDecoder.decode(new byte[] {}, "")+crc;
	}

}
