/*
 * Turns a page link or numeric id into a playback address for the local P2P streaming engine.
 * Non-numeric input is first reduced to an id by resolveVideoUrl, which issues HTTP lookups and
 * then falls back to scraping the page itself. process then configures and starts MediaSDK,
 * records its local port in the static PPBoxUtils.httpPort, and builds the config and open-stream
 * parameter maps. It opens the stream with a StreamOpenListener that holds this instance and a
 * one-shot latch, and returns whatever playUrl holds once the wait ends.
 */
package com.cyratia.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.sdk.core.logging.PlayerConfig;
import com.net.utils.PPBoxUtils;
import com.net.utils.ParamJoiner;
import com.pplive.sdk.MediaSDK;
import com.pplive.streamingsdk.PPStreamingSDK;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pplive p2p播放器url解析
 */
public class StreamUrlResolver extends BaseProcessor {
    /**
     * Read by process right after the latch wait; nothing in this class assigns it, and it is
     * handed to StreamOpenListener via this.
     */
    String playUrl;
    /**
     * Tries HTTP lookups in order and returns at the first one that yields a value; returns null
     * when every path fails, and lets JSONException from the second JSON layout propagate.
     */
    private String resolveVideoUrl(String ep) throws JSONException {
        String vid = null;
        String resolved = null;
        String urlS = null;
        // The same user-agent header, from HttpHelper.uAgent(0), is sent on the id lookup and on
        // the final page fetch.
        Map<String, String> headers_dispatcher = new HashMap<String, String>();
        headers_dispatcher.put(StringDecoder.decode(new byte[] {}, ""), HttpHelper.uAgent(0));
        if (TextUtils.isEmpty(urlS)){
            // Links containing the decoded marker are handled by the split below; any other link
            // is reduced to a file-name id by gFileName.
            if (ep.contains(StringDecoder.decode(new byte[] {}, ""))) {
                String[] ab = ep.split(StringDecoder.decode(new byte[] {}, ""));
                if (ab.length > 1) {
                    // Only the second split piece is appended to the lookup prefix; any later
                    // pieces are ignored.
                    String response = HttpUtil.doGet(StringDecoder.decode(new byte[] {}, "") + ab[1], null);
                    try {
                        // A missing object along the path gives null and then a
                        // NullPointerException, and an empty array makes getJSONObject(0) throw;
                        // either case drops into the catch, which reads the alternative layout.
                        return new JSONObject(response)
                                .optJSONObject(StringDecoder.decode(new byte[] {}, ""))
                                .optJSONObject(StringDecoder.decode(new byte[] {}, ""))
                                .optJSONArray(StringDecoder.decode(new byte[] {}, ""))
                                .getJSONObject(0).optString(StringDecoder.decode(new byte[] {}, ""));
                    } catch (Exception e) {
                        // 第一种结构解析失败时按另一种结构解析
                        return new JSONObject(response)
                                .optJSONObject(StringDecoder.decode(new byte[] {}, ""))
                                .optJSONObject(StringDecoder.decode(new byte[] {}, ""))
                                .optJSONArray(StringDecoder.decode(new byte[] {}, ""))
                                .getJSONObject(0).optString(StringDecoder.decode(new byte[] {}, ""));
                    }
                }
                // Reached when the split gives at most one piece: returns everything after the
                // last occurrence of the marker, e.g. a marker at index 10 returns the substring
                // from index 11.
                if (ep.contains(StringDecoder.decode(new byte[] {}, ""))) {
                    return ep
                            .substring(ep.lastIndexOf(StringDecoder.decode(new byte[] {}, "")) + 1);
                }
            } else {
                vid = HttpHelper.get().gFileName(ep, false);
            }
            // vid may still be null here if neither earlier branch set it, in which case the
            // string concatenation appends "null".
            String response = HttpUtil.doGet(StringDecoder.decode(new byte[] {}, "") + vid, headers_dispatcher);
            if (!TextUtils.isEmpty(response) && response.contains(StringDecoder.decode(new byte[] {}, ""))){
                JSONObject json = new JSONObject(response)
                        .optJSONObject(StringDecoder.decode(new byte[] {}, ""));
                // Two response shapes are checked in order; only the second one sets resolved, so
                // the first shape always leads to the page-scraping fallback below.
                if (json.has(StringDecoder.decode(new byte[] {}, ""))) {
                    vid = json
                            .optString(StringDecoder.decode(new byte[] {}, ""));

                    vid = HttpHelper.get().gFileName(vid, false);
                    String str[] = vid
                            .split(StringDecoder.decode(new byte[] {}, ""));
                } else if (json.has(StringDecoder.decode(new byte[] {}, ""))) {
                    vid = HttpHelper.get().PPTV_VID(
                            json.optString(StringDecoder.decode(new byte[] {}, "")));
                    // A value that splits into ["x", " 123 "] gives resolved "123".
                    if (vid.contains(StringDecoder.decode(new byte[] {}, ""))) {
                        String str[] = vid
                                .split(StringDecoder.decode(new byte[] {}, ""));
                        if (str.length > 1) {
                            resolved = str[1].trim();
                        }
                    }
                }
            }
        }
        // Fallback: fetch the original link and cut the text between two decoded markers, then
        // strip two decoded substrings from it.
        if (TextUtils.isEmpty(resolved)) {
            String response = HttpUtil.doGet(ep, headers_dispatcher);
            if (!TextUtils.isEmpty(response) && response
                    .contains(StringDecoder.decode(new byte[] {}, ""))) {
                resolved = HttpHelper.get().cut(response, StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, ""));
                if (resolved != null) {
                    resolved = resolved.replace(StringDecoder.decode(new byte[] {}, ""), "").replace(
                            StringDecoder.decode(new byte[] {}, ""), "");
                }
            }
        }
        return resolved;
    }
    /**
     * Starts from a default agent, lets a non-empty agent in params override it, and appends a
     * suffix for two particular mode values.
     */
    private static String resolveHeader(Map<String, String> params, boolean isSpecified) {
        String agent = StringDecoder.decode(new byte[] {}, "");
        String headerAgentTmp = params.get(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(headerAgentTmp)) {
            agent = headerAgentTmp;
        }
        String bitvarMode = params.get(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(bitvarMode)) {
            if (bitvarMode.equals(StringDecoder.decode(new byte[] {}, ""))
                    || bitvarMode.equals(StringDecoder.decode(new byte[] {}, ""))) {
                // The endsWith check keeps the suffix from being appended twice when the incoming
                // agent already carries it.
                if (!agent.endsWith(StringDecoder.decode(new byte[] {}, ""))) {
                    agent += StringDecoder.decode(new byte[] {}, "");
                }
            }
        }
        // Only when isSpecified is true is the computed agent written back into params, so the
        // caller's map is mutated.
        if (isSpecified) {
            params.put(StringDecoder.decode(new byte[] {}, ""), agent);
        }
        return agent;
    }
    /**
     * Mutates the given map in place and returns the same instance, so the caller sees the header
     * and device entries too.
     */
    private static Map<String, String> prepareParams(Map<String, String> params) {
        resolveHeader(params, true);
        String deviceModelTmp = params.get(StringDecoder.decode(new byte[] {}, ""));

        // The device-model entry, possibly absent, is mapped by selectValue to one of two fixed
        // values before being passed to ParamJoiner.addMissing.
        String deviceModel = selectValue(deviceModelTmp);
        ParamJoiner.addMissing(params, StringDecoder.decode(new byte[] {}, ""), deviceModel);
        // Copies one entry under a second key; if the source key is absent, HashMap stores null
        // for the target.
        params.put(StringDecoder.decode(new byte[] {}, ""), params.get(StringDecoder.decode(new byte[] {}, "")));
        return params;
    }

    /**
     * 配置并启动P2P引擎，启动成功时返回true
     */
    private boolean initP2PEngine(Context context) {
        // Stays false on a null context or when the engine start fails or throws.
        boolean started = false;
        if (context != null) {
            String gid = StringDecoder.decode(new byte[] {}, "");
            String pid = StringDecoder.decode(new byte[] {}, "");
            String auth = StringDecoder.decode(new byte[] {}, "");
            File cacheDir = context.getCacheDir();
            String absolutePath = cacheDir.getAbsolutePath();
            // Native libraries are looked up beside the cache directory, in its parent plus a
            // suffix, while logs go into the cache directory itself.
            MediaSDK.libPath = cacheDir.getParentFile().getAbsolutePath()
                    + StringDecoder.decode(new byte[] {}, "");
            MediaSDK.logPath = absolutePath;
            MediaSDK.logOn = true;
            MediaSDK.logLevel = 4;
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), absolutePath);
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            // Default of -1 covers the case where startP2PEngine throws, since the Throwable is
            // swallowed.
            long result = -1L;
            try {
                result = MediaSDK.startP2PEngine(gid, pid, auth);
            } catch (Throwable e) {}
            // Return codes 0 and 2 are both treated as a successful start; any other value leaves
            // the buffer size unchanged.
            if (result == 0L || result == 2L) {
                // 20971520 bytes is 20 * 1024 * 1024, i.e. 20 MiB.
                MediaSDK.setDownloadBufferSize(20971520);
                started = true;
            }
        }
        return started;
    }
    /**
     * Returns the first decoded constant only when the model is non-empty and equals one specific
     * value; otherwise returns the second.
     */
    private static String selectValue(String deviceModel) {
        return  !TextUtils.isEmpty(deviceModel)
                && deviceModel.equals(StringDecoder.decode(new byte[] {}, "")) ? StringDecoder.decode(new byte[] {}, "")
                : StringDecoder.decode(new byte[] {}, "");
    }

    /**
     * 判断是否是数字
     */
    public boolean isNumeric(String num) {
        // The pattern is recompiled on every call, and matches() requires the whole string to fit,
        // not just a prefix.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[] {}, ""));
        return pattern.matcher(num).matches();
    }

    /**
     * Sequence: resolve id, start engine, read port, init stream SDK config, open stream, read
     * port again, then wait for the listener.
     */
    @Override
    public String process(String url) throws JSONException {

        // Numeric input is treated as an id already and skips all HTTP resolution.
        if (!isNumeric(url)) {
            url = resolveVideoUrl(url);
        }

        // 启动PP P2PSDK
        initP2PEngine(HttpHelper.ctx);

        // 获取本地Http端口
        PPBoxUtils.httpPort = MediaSDK.getPort(StringDecoder.decode(new byte[] {}, ""));

        // 初始化流媒体SDK配置
        final Map<String, String> config = new HashMap<String, String>();
        config.put(StringDecoder.decode(new byte[] {}, ""), url);
        config.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        config.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        config.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        config.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        PlayerConfig.initStreamSDKConfig(HttpHelper.ctx, ParamJoiner.join(config));

        // 打开流
        final Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), url);
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), url);
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        params.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        // Count of 1: a single countDown from the listener releases the wait below.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // prepareParams rewrites the agent and device entries before the map is joined into one
        // parameter string; setVideoParams is called with the flag 1.
        PPStreamingSDK.openStreaming(PlayerConfig.setVideoParams(ParamJoiner.join(prepareParams(params)), 1), new StreamOpenListener(this,countDownLatch),null);
        // The port is read again after openStreaming, overwriting the value stored before the
        // stream was opened.
        PPBoxUtils.httpPort = MediaSDK.getPort(StringDecoder.decode(new byte[] {}, ""));
        String m3u8Url = null;
        try {
            // The boolean from await is ignored, so after a 10-second timeout playUrl is read
            // anyway and may still be null.
            countDownLatch.await(10, TimeUnit.SECONDS);
            m3u8Url = playUrl;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return m3u8Url;
    }

}
