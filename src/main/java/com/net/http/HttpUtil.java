/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a String, or
 * saves it to a file, printing any failure and returning null or false instead of throwing. Each
 * request method sets timeouts, a decoded request method and caller headers, and reads the body
 * only on status 200. Most methods connect direct with Proxy.NO_PROXY, add two decoded header
 * pairs and give HTTPS connections the shared factory built lazily by ssl(). doGet and download
 * follow 301/302 by calling themselves, and download caps the hops through its times argument.
 */
package com.net.http;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtil {

	/**
	 * Stays null until ssl() first builds a factory; if building fails it stays null and the next
	 * ssl() call tries again.
	 */
	private static SSLSocketFactory sslSocketFactory;

	/**
	 * http get请求，超时5000毫秒, URL可以带参数
	 * @param address URL
	 * @param headers 请求头
	 * @return 响应内容，失败时为null
	 */
	public static String doGet(String address, Map<String, String> headers) {
		// The 5000 ms value becomes both the connect timeout and the read timeout.
		return doGet(address, headers, 5000);
	}

	/**
	 * http get请求 URL可以带参数
	 * @param address URL
	 * @param headers 请求头
	 * @param timeout 超时时间
	 * @return 响应内容，失败时为null
	 */
	public static String doGet(String address, Map<String, String> headers, int timeout) {
		HttpURLConnection conn = null;
		InputStream bis = null;
		ByteArrayOutputStream baos = null;
		String json = null;
		try {
			URL url = new URL(address);
			// Proxy.NO_PROXY makes the connection go direct even when the JVM has proxy settings.
			conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			conn.setReadTimeout(timeout);
			conn.setConnectTimeout(timeout);
			conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
			// HttpsURLConnection.setSSLSocketFactory rejects null with IllegalArgumentException,
			// so a failed ssl() ends in the catch below and a null result.
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(ssl());
				((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			// Caller headers are set after the fixed pairs, so a key with the same name replaces
			// the fixed value; a null map adds nothing.
			if (headers != null) {
				for (String key : headers.keySet()) {
					conn.setRequestProperty(key, headers.get(key));
				}
			}
			// getResponseCode sends the request and blocks until a status arrives or the read
			// timeout expires.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				bis = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buff = new byte[1024];
				int length = -1;
				// Copies at most 1024 bytes per read until read returns -1 at end of stream.
				while ((length = bis.read(buff)) != -1) {
					baos.write(buff, 0, length);
				}
				baos.flush();
				// toString decodes with the platform default charset, so non-ASCII bodies depend
				// on JVM settings.
				json = baos.toString();
			} else if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
				// A missing header gives a null location, and new URL(null) then throws
				// MalformedURLException, which is caught and yields null.
				String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
				// The nested call reuses the same headers and timeout; this connection is
				// disconnected in finally only after that call returns.
				return doGet(location, headers, timeout);
			} else {
				// Any other status becomes an exception that the catch below swallows, so the
				// caller only sees null.
				throw new RuntimeException(address + StringDecoder.decode(new byte[]{}, "") + code);
			}
		} catch (Throwable cause) {
			// Throwable is caught, so Errors are swallowed too and json keeps whatever it held.
			cause.printStackTrace();
		} finally {
			// Close failures are ignored because the body has already been copied into json by
			// then.
			if (null != bis) {
				try {
					bis.close();
				} catch (IOException e) {

				}
			}
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {

				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return json;
	}

	/**
	 * Follows the doGet flow, but writes the body before reading the status, uses fixed 15000 ms
	 * timeouts, reads 128 bytes at a time and has no redirect branch.
	 */
	public static String doPost(String address, String body, Map<String, String> headers) {

		HttpURLConnection conn = null;
		InputStream bis = null;
		ByteArrayOutputStream baos = null;
		String json = null;
		try {
			URL url = new URL(address);
			conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			conn.setReadTimeout(15000);// 读取超时
			conn.setConnectTimeout(15000);// 连接超时
			conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
			// setDoOutput must be true before getOutputStream, which otherwise throws.
			conn.setDoOutput(true);
			conn.setDoInput(true);

			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(ssl());
				((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			if (headers != null) {
				for (String key : headers.keySet()) {
					conn.setRequestProperty(key, headers.get(key));
				}
			}
			// The body goes out before getResponseCode; getBytes uses the default charset, and a
			// null body throws NullPointerException, which is caught and yields null.
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(body.getBytes()); // 输出流
			out.flush(); // 清空缓冲区，发送数据
			out.close();

			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				bis = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buff = new byte[128];
				int length = -1;
				while ((length = bis.read(buff)) != -1) {
					baos.write(buff, 0, length);
				}
				baos.flush();
				json = baos.toString();
			} else {
				// Redirects land here as well, since only 200 is accepted.
				throw new RuntimeException(address + StringDecoder.decode(new byte[]{}, "") + code);
			}
		} catch (Exception cause) {
			// Only Exception is caught, so Errors propagate to the caller, unlike in doGet.
			cause.printStackTrace();
		} finally {
			if (null != bis) {
				try {
					bis.close();
				} catch (IOException e) {

				}
			}
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {

				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return json;
	}

	/**
	 * HTTP Post 获取内容
	 * 
	 * @param address
	 *            请求的URL地址
	 * @param body
	 *            请求体内容
	 * @param headers
	 *            http请求头
	 * @param factory
	 *            ssl套接字工厂
	 * @return 返回字符串
	 */
	public static String doPost(String address, String body, Map<String, String> headers, SSLSocketFactory factory) {

		HttpURLConnection conn = null;
		InputStream bis = null;
		ByteArrayOutputStream baos = null;
		String json = null;
		try {
			URL url = new URL(address);
			// openConnection() without NO_PROXY leaves proxy selection to the JVM defaults.
			conn = (HttpURLConnection) url.openConnection(); // 创建链接
			conn.setReadTimeout(15000);// 读取超时
			conn.setConnectTimeout(15000);// 连接超时
			conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));// 设置请求类型
			conn.setDoOutput(true);// 打开输出流 ，即POST请求 默认是false
			conn.setDoInput(true);// 打开输入流

			// The caller's factory is applied as given; a null factory is rejected by
			// HttpsURLConnection, which leads to a null result.
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(factory);
				((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}

			// No fixed header pairs are added here; only the caller's headers are sent.
			if (headers != null) {
				for (String key : headers.keySet()) {
					conn.setRequestProperty(key, headers.get(key));
				}
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(body.getBytes()); // 输出流
			out.flush(); // 清空缓冲区，发送数据
			out.close();

			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				bis = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buff = new byte[128];
				int length = -1;
				while ((length = bis.read(buff)) != -1) {
					baos.write(buff, 0, length);
				}
				baos.flush();
				json = baos.toString();
			} else {
				// Unlike the other methods, the message here carries neither the URL nor the
				// status code.
				throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
			}
		} catch (Exception cause) {
			cause.printStackTrace();
		} finally {
			if (null != bis) {
				try {
					bis.close();
				} catch (IOException e) {

				}
			}
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {

				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return json;
	}

	/**
	 * 下载文件
	 * 
	 * @param urlString
	 *            下载文件的URL
	 * @param file
	 *            本地存储的文件
	 * @param times
	 *            重定向次数
	 * @return 是否下载成功
	 */
	public static boolean download(String urlString, File file, int times) {
		boolean download = false;
		// Each redirect or retry adds one to times, so a call starting at 0 makes at most four
		// requests (times 0 to 3), and the fifth call returns false.
		if (times > 3) {
			return download;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			// 构造URL
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			// 连接远程地址
			conn.setReadTimeout(15000);// 读取超时
			conn.setConnectTimeout(15000);// 连接超时
			conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));

			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(ssl());
				((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

			// 判断是否连接成功
			int response = conn.getResponseCode();
			if (response == HttpURLConnection.HTTP_OK) {
				// The old file is removed before writing, so a failed transfer after this point
				// leaves no previous copy.
				if (file.exists()) {
					file.delete();
				}
				in = conn.getInputStream();
				out = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.flush();
				// Success is judged only by the file existing after the copy, not by its length.
				if (file != null) {
					download = file.exists();
				}
			} else if (response == HttpURLConnection.HTTP_MOVED_PERM || response == HttpURLConnection.HTTP_MOVED_TEMP) {
				String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
				times++;
				// The hop count is passed on, so the nested call stops once it exceeds 3.
				download = download(location, file, times);
			} else {
				throw new RuntimeException(urlString + StringDecoder.decode(new byte[]{}, "") + response);
			}
		} catch (Throwable cause) {
			cause.printStackTrace();
			// Any IllegalArgumentException from the try block, such as a rejected null socket
			// factory, rewrites the URL with a decoded replaceAll and retries, which also counts
			// toward the times limit.
			if (cause instanceof IllegalArgumentException) {
				urlString = urlString.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
				times++;
				download = download(urlString, file, times);
			}
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return download;
	}

	/**
	 * 由所给URL地址获取HttpURLConnection和HttpsURLConnection
	 * 
	 * @param urlStr 请求的URL地址
	 * @param headers http请求头
	 * @return 已连接的HttpURLConnection，创建失败时为null
	 */
	public static HttpURLConnection getConnection(String urlStr, Map<String, String> headers) {

		// The caller owns the returned connection and must read from it and disconnect it.
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			String protocol = url.getProtocol();
			// The protocol is compared without regard to case, and a match builds a fresh
			// SSLContext on each call instead of using ssl().
			if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(protocol)) {
				// 安全socket套接字堆栈
				SSLContext sslcontext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));
				// Null key and trust managers make the context use the JVM defaults, so
				// certificates are checked against the system trust store.
				sslcontext.init(null, null, new SecureRandom());
				// The cast fails with ClassCastException if the protocol matched but
				// openConnection returned another type; that is caught, and conn stays null.
				HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
				httpsConn.setSSLSocketFactory(sslcontext.getSocketFactory());
				conn = httpsConn;
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}

			// Only the connect timeout is set; the read timeout keeps HttpURLConnection's default
			// of 0, which means no limit.
			conn.setConnectTimeout(3000);// 连接超时时间
			conn.setInstanceFollowRedirects(true);
			if (headers != null) {
				for (String key : headers.keySet()) {
					conn.setRequestProperty(key, headers.get(key));
				}
			}
			// Headers have to be set before connect because request properties cannot change
			// afterwards. If connect throws, the unconnected instance is still returned, not null.
			conn.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * 倘若请求为https的链接，则按系统信任的证书校验
	 * 
	 * @return 校验证书的SSLSocketFactory，创建失败时为null
	 */
	public static SSLSocketFactory ssl() {
		// The factory is created once on first use; on failure this returns null and the next call
		// tries again.
		if (sslSocketFactory == null) {
			try {
				SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));
				sslContext.init(null, null, new SecureRandom());
				sslSocketFactory = sslContext.getSocketFactory();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return sslSocketFactory;
	}

	/**
	 * None of the methods here use this verifier; each sets HttpsURLConnection's default verifier
	 * instead.
	 */
	public final static HostnameVerifier DO_NOT_VERIFY = new AllowAllHostnameVerifier();
}
