/*
 * A lazily created singleton of assorted helpers. It reads and writes files, formats and parses
 * dates, runs HTTP GETs through HttpUtil, cuts substrings, decodes Base64, computes hex digests,
 * builds local proxy addresses, and downloads a package to hand to the installer. Apart from the
 * static ctx, which downloadAndInstall needs set beforehand, it holds no state between calls. All
 * text it reads, writes or hashes is treated as UTF-8.
 */
package com.proxy.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.StringDecoder;
import com.net.http.HttpUtil;
import com.net.http.Sha256Util;
import com.net.http.TrustAllManager;
import com.server.DownloadState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

public class HttpHelper {
    // 由宿主应用设置
    public static Context ctx;

    /**
     * Created on the first call to get() and returned on every later call.
     */
    private static HttpHelper instance = null;

    /**
     * uAgent indexes this one-entry array directly, so any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] userAgents = { StringDecoder.decode(new byte[]{}, "") };

    public final TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager() };
    /**
     * Refers to the same verifier instance that HttpUtil exposes.
     */
    public final HostnameVerifier DO_NOT_VERIFY = HttpUtil.DO_NOT_VERIFY;

    private HttpHelper() {}

    public static HttpHelper get() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public static String uAgent(int index) {
        return userAgents[index];
    }

    /**
     * 读取文件内容，文件不存在或读取失败时为null
     */
    public String getFile(File file) {
        // isFile is false both for a missing path and for a directory, so either case returns null
        // without opening a stream.
        if (!file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream whether the read succeeds or throws.
        try (InputStream in = new FileInputStream(file)) {
            return readText(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setFile(File file, String text) {
        // Opening the stream creates the file or truncates it. An IOException is only printed, so
        // the caller cannot tell whether the write happened.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void delFile(File file) {
        // The boolean from delete is dropped, so a missing file or a failed delete goes unnoticed.
        file.delete();
    }

    /**
     * 按类型格式化时间：2 yyyyMMdd，3 yyyy-MM-dd，8 yyyyMMddHHmmss，10和14 yyyy-MM-dd HH:mm:ss
     */
    public String getDate(int type, long millis) {
        String pattern;
        // Any type other than 2, 3 or 8, such as 5, also gets the full date-time pattern.
        switch (type) {
            case 2:
                pattern = "yyyyMMdd";
                break;
            case 3:
                pattern = "yyyy-MM-dd";
                break;
            case 8:
                pattern = "yyyyMMddHHmmss";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        // A new formatter on each call avoids sharing a SimpleDateFormat across threads. It uses
        // the default locale and time zone, so the same millis can print differently on another
        // device.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 按格式解析时间，返回毫秒，解析失败时为0
     */
    public long date2TimeStamp(String date, String pattern) {
        try {
            // Only ParseException is caught, so an invalid pattern throws IllegalArgumentException
            // to the caller. A result of 0 is also the genuine value for the epoch itself.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String httpGet(String url) {
        // Sends the request without extra headers.
        return HttpUtil.doGet(url, null);
    }

    /**
     * 经HttpUtil.getConnection请求，返回响应内容，失败时为null
     */
    public String httpNewGet(String url) {
        // getConnection returns null for an address it cannot open, such as "no address".
        HttpURLConnection conn = HttpUtil.getConnection(url, null);
        if (conn == null) {
            return null;
        }
        // HttpURLConnection throws IOException from getInputStream for error statuses, which lands
        // in the catch and returns null.
        try (InputStream in = conn.getInputStream()) {
            return readText(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the stream has closed, on success and on failure alike.
            conn.disconnect();
        }
    }

    /**
     * 截取第一个begin与其后第一个end之间的内容，找不到时为null
     */
    public String cut(String text, String begin, String end) {
        int start = text.indexOf(begin);
        if (start < 0) {
            return null;
        }
        start += begin.length();
        // The search for end starts after begin, so an earlier end is ignored. For example,
        // cut("]a[b]c", "[", "]") has start at 2+1=3 and stop at 4, giving "b".
        int stop = text.indexOf(end, start);
        if (stop < 0) {
            return null;
        }
        return text.substring(start, stop);
    }

    public String base64_decode(String s) {
        // Base64.DEFAULT accepts line breaks; malformed input throws IllegalArgumentException.
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * url的最后一段路径，去掉参数，keepExtension不为true时去掉扩展名
     */
    public String gFileName(String url, boolean keepExtension) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // If there is no slash, lastIndexOf gives -1, and adding 1 keeps the whole string.
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (!keepExtension && dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }

    public String md5(String s) {
        return digest("MD5", s);
    }

    public String sha1(String s) {
        return digest("SHA-1", s);
    }

    /**
     * 本地中转地址
     */
    public String ProxyUrl(String url, String header, boolean first, boolean second, int mode) {
        // Arguments fill the template in this order: the port from DownloadState.myPort as read at
        // call time, url, header, the two flags, and mode.
        return String.format(StringDecoder.decode(new byte[]{}, ""), DownloadState.myPort, url, header, first, second, mode);
    }

    public String PPTV_VID(String text) {
        // Returns the text between two fixed markers, or null if either marker is absent.
        return cut(text, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 下载到缓存目录并交给系统安装，下载成功时为true
     */
    public boolean downloadAndInstall(String url) {
        File file = new File(ctx.getCacheDir(), gFileName(url, true));
        boolean downloaded = HttpUtil.download(url, file, 0);
        if (downloaded) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
        // Reports only whether the download succeeded, not whether the install did.
        return downloaded;
    }

    private String digest(String algorithm, String s) {
        try {
            // bytes2Hex writes two hex digits per byte, so MD5 gives 32 characters and SHA-1 gives
            // 40.
            return Sha256Util.bytes2Hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so in practice this branch is not
            // reached.
            return null;
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are gathered first and decoded once at the end, so a UTF-8 character split across
        // two reads still decodes correctly.
        byte[] buff = new byte[1024];
        int length;
        while ((length = in.read(buff)) != -1) {
            out.write(buff, 0, length);
        }
        return out.toString("UTF-8");
    }
}
