/*
 * Turns caller-supplied paths into the two URLs the streaming SDK needs: a configuration URL and a
 * completed play address. initStreamSDKConfig reads query parameters from a path, merges them with
 * the public static defaults, writes the chosen values back into those statics and passes the
 * rebuilt URL and a log directory to PPStreamingSDK. setVideoParams fills in any parameters
 * missing from a play link, using removeQueryParam to strip originals it replaces, and reads
 * shared statics such as s_m3u8Softfts and s_playHost. getPlayUrlByFt asks the SDK for another
 * stream on an already open link. All state lives in static fields shared by every caller in the
 * process.
 */
package com.sdk.core.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.StringDecoder;
import com.net.utils.NumberParser;
import com.net.utils.PPBoxUtils;
import com.net.utils.UrlUtils;
import com.pplive.streamingsdk.PPStreamingSDK;

import java.util.Iterator;

/**
 * @Description: 播放配置实体
 */
public class PlayerConfig {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final String CONFIG_BASE_URL = StringDecoder.decode(new byte[]{}, "");
    public static String PLAY_BASE = StringDecoder.decode(new byte[]{}, "");

    static {
        // Static initializers run in textual order, so this rewrite of PLAY_BASE happens before
        // s_playHost is computed further down, and getPlayBaseHost therefore sees the rewritten
        // address.
        PLAY_BASE = UrlUtils.ChangeUrlIpStrategy(PLAY_BASE);
    }

    //播放地址参数
    public static final String s_player_prefix = StringDecoder.decode(new byte[]{}, "");
    public static String s_appplt = StringDecoder.decode(new byte[]{}, "");
    public static String s_appver = StringDecoder.decode(new byte[]{}, "");
    public static String s_appid = StringDecoder.decode(new byte[]{}, "");
    public static String s_platform = StringDecoder.decode(new byte[]{}, "");
    public static String s_tunnel = StringDecoder.decode(new byte[]{}, "");
    public static String s_version = StringDecoder.decode(new byte[]{}, "");
    public static String s_gslbversion = StringDecoder.decode(new byte[]{}, "");
    public static String s_auth = StringDecoder.decode(new byte[]{}, "");
    public static String s_issupportvirtual = StringDecoder.decode(new byte[]{}, "");
    public static String s_m3u8Softfts = StringDecoder.decode(new byte[]{}, "");

    /**
     * These start as null. initStreamSDKConfig fills s_mac, s_deviceType, s_osv and s_k_ver only
     * while they are still empty, so a value assigned before that call is kept.
     */
    public static String s_mac;
    public static String s_imei;
    public static String s_deviceType;
    public static String s_osv;
    public static String s_k_ver;

    //播放参数
    public static boolean s_autoSkip = false;
    public static PlayType s_playType = PlayType.VOD;
    public static String s_viewfrom = StringDecoder.decode(new byte[]{}, "");
    /**
     * Computed once at class load and never recomputed here. If PLAY_BASE has no host, getHost
     * returns null and Java string concatenation turns it into the text "null".
     */
    public static String s_playHost = getPlayBaseHost() + StringDecoder.decode(new byte[]{}, "");

    /**
     * Uri.parse does not validate its input; for a relative or malformed address getHost returns
     * null rather than throwing.
     */
    private static String getPlayBaseHost() {
        Uri start_uri = Uri.parse(PLAY_BASE);
        return start_uri.getHost();
    }

    public static final String version = StringDecoder.decode(new byte[]{}, "");
    public static final String Type_Vod = StringDecoder.decode(new byte[]{}, "");//点播
    public static final String Type_Live = StringDecoder.decode(new byte[]{}, "");//直播
    public static final String Type_Unicom = StringDecoder.decode(new byte[]{}, "");//联通接入
    public static final String AccessType_Wifi = StringDecoder.decode(new byte[]{}, "");
    public static final String AccessType_3G = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_Protocol = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_EPG_Type = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_VIP_Type = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_PPYUN_Type = StringDecoder.decode(new byte[]{}, "");
    public static final String Config_Prefix = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_Prefix = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_Protocol_Rtsp = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_Protocol_Http = StringDecoder.decode(new byte[]{}, "");

    //CP配置
    public static final String Play_CP_EPG = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_CP_Cloud = StringDecoder.decode(new byte[]{}, "");
    public static final String Play_CP_PPYun = StringDecoder.decode(new byte[]{}, "");

    public static void initStreamSDKConfig(Context context, String uri) {
        // The caller's uri is appended only so its query parameters can be read; the URL that is
        // finally sent is rebuilt from CONFIG_BASE_URL alone.
        String url = CONFIG_BASE_URL + uri;

        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + url);

        Uri uri_url = Uri.parse(url);

        // Starting from CONFIG_BASE_URL keeps any query it already has, and each parameter below
        // is appended after it in a fixed order, with appendQueryParameter encoding the value.
        Uri.Builder builder = Uri.parse(CONFIG_BASE_URL).buildUpon();
        String paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        // Each block follows the same rule: a non-empty value from the caller wins, otherwise the
        // current static is kept, and the static is updated either way. A value given in one call
        // therefore sticks: if the first call passes one app version and a later call omits it,
        // the later URL carries the first version again.
        s_appplt = (TextUtils.isEmpty(paramValue) ? s_appplt : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_appplt);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_appver = (TextUtils.isEmpty(paramValue) ? s_appver : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_appver);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_appid = (TextUtils.isEmpty(paramValue) ? s_appid : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_appid);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_platform = (TextUtils.isEmpty(paramValue) ? s_platform : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_platform);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_version = (TextUtils.isEmpty(paramValue) ? s_version : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_version);

        // s_k_ver, s_osv and s_deviceType are never taken from the caller's uri; they fall back to
        // the PPBox version, Build.VERSION.RELEASE and Build.MODEL only while still empty.
        s_k_ver = (TextUtils.isEmpty(s_k_ver) ? PPBoxUtils.getPPBoxVersion() : s_k_ver);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_k_ver);

        s_osv = (TextUtils.isEmpty(s_osv) ? Build.VERSION.RELEASE : s_osv);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_osv);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_gslbversion = (TextUtils.isEmpty(paramValue) ? s_gslbversion : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_gslbversion);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_auth = (TextUtils.isEmpty(paramValue) ? s_auth : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_auth);

        paramValue = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
        s_issupportvirtual = (TextUtils.isEmpty(paramValue) ? s_issupportvirtual : paramValue);
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_issupportvirtual);

        s_deviceType = TextUtils.isEmpty(s_deviceType) ? Build.MODEL : s_deviceType;
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_deviceType);

        // If the fallback throws, the catch only logs and s_mac stays empty, so the check below
        // leaves that parameter out of the URL instead of appending an empty value.
        if (TextUtils.isEmpty(s_mac)) {
            try {
                s_mac = StringDecoder.decode(new byte[]{}, "");
            } catch (Exception e) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        }
        if (!TextUtils.isEmpty(s_mac)) {
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, ""), s_mac);
        }

        // The rebuilt URL replaces the local url, so the two log lines show the caller's input and
        // the URL actually sent.
        url = builder.build().toString();

        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + url);

        String log_path = "";
        /**
         * PPBox调试日志默认存放路径
         */
        if (context != null) {
            // The app cache directory is used when a Context is given; otherwise the external
            // storage root is used. The path is assigned before setConfig is called.
            log_path = context.getCacheDir().getAbsolutePath();
        } else {
            log_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        PPStreamingSDK.logPath = log_path;

        PPStreamingSDK.setConfig(url);
    }

    /**
     * 设置播放地址参数
     *
     * @param uri
     * @param ratio
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String setVideoParams(String uri, int ratio) {
        // uri_url is parsed once from the original link and never re-parsed, so every later
        // getQueryParameter call sees the caller's original parameters, not the ones appended
        // below. removeQueryParam is also given uri_url, so it can only strip parameters that were
        // in the original link.
        String url = s_player_prefix + uri;
        Uri uri_url = Uri.parse(url);

        // 只有该参数为空时才补全播放地址参数
        if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
            String CpType = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(CpType)) {
                // For the cloud and PPYun CP types two parameters are mandatory and a missing one
                // throws a RuntimeException to the caller. Other CP values, and a missing CP type,
                // are not validated here.
                if (CpType.equals(Play_CP_Cloud)) {
                    if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
                    }
                } else if (CpType.equals(Play_CP_PPYun)) {
                    if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            }
            if ((TextUtils.isEmpty(CpType) || Play_CP_EPG.equals(CpType))
                    && TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            // getQueryParameter returns null only when the name is absent, so a parameter present
            // with an empty value counts as given and no default is appended.
            String protocol = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (protocol != null) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + protocol);
            } else {
                protocol = Play_Protocol;
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), protocol);
            }

            String protocolpo = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (protocolpo != null) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + protocolpo);
            } else {
                // The port comes from PPBoxUtils.getPort: the RTSP port when the protocol text
                // contains Play_Protocol_Rtsp, otherwise the HTTP port.
                String port = String.valueOf(PPBoxUtils.getPort(protocol.contains(Play_Protocol_Rtsp) ? Play_Protocol_Rtsp
                    : Play_Protocol_Http));

                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), port);
            }

            if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
            if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            // oldType is read here only to decide, further down, whether the VIP suffix is added
            // to the URL type.
            String oldType = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(oldType)) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            String url_type = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            // This comparison ignores case, while the validation above uses equals, so a CP type
            // that differs only in case still gets the PPYun URL type but skips the
            // required-parameter checks.
            if (Play_CP_Cloud.equalsIgnoreCase(CpType) || Play_CP_PPYun.equalsIgnoreCase(CpType)) {
                url_type = Play_PPYUN_Type;
            } else {
                url = removeQueryParam(uri_url, StringDecoder.decode(new byte[]{}, ""), url);

                // A missing URL type defaults to the EPG type. The contains check keeps the VIP
                // suffix from being added a second time when the value already carries it.
                if (TextUtils.isEmpty(url_type)) {
                    LogUtil.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                    url_type = Play_EPG_Type;
                }
                if (oldType != null
                        && (oldType.equals(Play_CP_PPYun)
                        || oldType.equals(StringDecoder.decode(new byte[]{}, "")))
                        && !url_type.contains(Play_VIP_Type)) {
                    url_type += Play_VIP_Type;
                }
            }

            // The original URL-type parameter is stripped before the computed value is appended,
            // so the rewritten link does not carry the old value next to the new one.
            url = removeQueryParam(uri_url, StringDecoder.decode(new byte[]{}, ""), url);
            url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                    StringDecoder.decode(new byte[]{}, ""), url_type);

            // 播放类型
            PlayType playType = PlayType.VOD;
            // When this parameter is present it is parsed as an integer and compared with the
            // PlayType values; any other number leaves playType at VOD. When it is absent, a
            // second parameter is checked and only an exact match with a fixed value selects LIVE.
            String type = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(type)) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                type = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
                if (TextUtils.isEmpty(type)) {
                    playType = PlayType.VOD;
                } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    playType = PlayType.LIVE;
                } else {
                    playType = PlayType.VOD;
                }
            } else {
                if (NumberParser.parseInt(type) == PlayType.VOD.getValue()) {
                    playType = PlayType.VOD;
                } else if (NumberParser.parseInt(type) == PlayType.LIVE.getValue()) {
                    playType = PlayType.LIVE;
                }
            }

            String unicom = uri_url
                    .getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            // With no value supplied a fixed default is used; the check below appends Type_Unicom
            // only when the value parses to 1, and otherwise the VOD or live type string chosen
            // above.
            if (TextUtils.isEmpty(unicom)) {
                unicom = StringDecoder.decode(new byte[]{}, "");
            }

            url = removeQueryParam(uri_url, StringDecoder.decode(new byte[]{}, ""), url);
            if (NumberParser.parseInt(unicom) == 1) {
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), Type_Unicom);
            } else {
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), playType == PlayType.VOD ? Type_Vod : Type_Live);
            }

            String oversea = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            // A present value, even an empty one, is kept; only an absent parameter gets the
            // appended value 1.
            if (oversea != null) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + oversea);
            } else {
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), 1);
            }

            if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            // 两个参数名都可能携带该值，兼容处理
            String privatekey = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            String privatekeyAlt = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(privatekey) && TextUtils.isEmpty(privatekeyAlt)) {
                LogUtil.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            } else {
                String strippedUrl = removeQueryParam(uri_url, StringDecoder.decode(new byte[]{}, ""), url);
                if (!TextUtils.isEmpty(privatekeyAlt) && !privatekeyAlt.equals(privatekey)) {
                    url = String.format(StringDecoder.decode(new byte[]{}, ""), strippedUrl,
                            StringDecoder.decode(new byte[]{}, ""), privatekeyAlt);
                } else {
                    url = String.format(StringDecoder.decode(new byte[]{}, ""), strippedUrl,
                            StringDecoder.decode(new byte[]{}, ""), privatekey);
                }
                // When the alternate name carried a value it is also stripped from the result, so
                // the chosen value is not left behind under that name.
                if (!TextUtils.isEmpty(privatekeyAlt)) {
                    url = removeQueryParam(uri_url, StringDecoder.decode(new byte[]{}, ""), url);
                }
            }

            if (TextUtils.isEmpty(uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, "")))) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            // ratio is always appended as decimal text, so 2 becomes "2", whatever the original
            // link contained.
            url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                    StringDecoder.decode(new byte[]{}, ""), ratio + "");

            // An absent parameter falls back to the shared s_m3u8Softfts static, which
            // initStreamSDKConfig does not change.
            String softfts = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (softfts != null) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + softfts);
            } else {
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), s_m3u8Softfts);
            }

            String playNetworkHost = uri_url.getQueryParameter(StringDecoder.decode(new byte[]{}, ""));
            if (playNetworkHost != null) {
                LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + playNetworkHost);
            } else {
                // The fallback host is s_playHost, fixed at class load from PLAY_BASE.
                url = String.format(StringDecoder.decode(new byte[]{}, ""), url,
                        StringDecoder.decode(new byte[]{}, ""), PlayerConfig.s_playHost);
            }

            // Only live links get these two extra suffixes, which are appended as raw text without
            // the format pattern used for the other parameters.
            if (playType == PlayType.LIVE) {
                url += StringDecoder.decode(new byte[]{}, "");
                url += StringDecoder.decode(new byte[]{}, "");
            }

            LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + url);
        }
        return url;
    }

    /**
     * 去掉url中指定的参数
     *
     * @param newUrl
     * @param param
     * @return
     */
    private static String removeQueryParam(Uri newUrl, String param, String str) {
        // The search first confirms that the name exists in the parsed Uri and takes its first
        // value, using an empty string when none comes back. It then builds two patterns, one with
        // a leading separator and one with a trailing separator, and removes every occurrence of
        // the first pattern found in str. getQueryParameter returns a decoded value, so if str
        // holds that value in encoded form, neither pattern matches and str is returned unchanged.
        String url = str;
        Iterator<String> iterator = newUrl.getQueryParameterNames().iterator();
        boolean isFound = false;
        while (iterator.hasNext()) {
            if (iterator.next().equals(param)) {
                isFound = true;
                break;
            }
        }
        if (isFound) {
            String value = newUrl.getQueryParameter(param);
            if (value == null) {
                value = "";
            }
            String paramApd = StringDecoder.decode(new byte[]{}, "") + param
                    + StringDecoder.decode(new byte[]{}, "") + value;
            String paramEnd = param + StringDecoder.decode(new byte[]{}, "") + value
                    + StringDecoder.decode(new byte[]{}, "");
            if (url.contains(paramApd)) {
                url = url.replace(paramApd, "");
            } else if (url.contains(paramEnd)) {
                url = url.replace(paramEnd, "");
            }
        }
        return url;
    }

	//switch the playlink by the ft
	public static int getPlayUrlByFt(long linkid,int ft,PPStreamingSDK.Streaming_Callback cb,Object userData){
		LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + ft);

		PPStreamingSDK.NextStreamingInfo info = new PPStreamingSDK.NextStreamingInfo();
		info.reasonType = 1;
		info.param = String.valueOf(ft);
		return PPStreamingSDK.getNextStreaming(linkid,info,cb,userData);

	}
}
