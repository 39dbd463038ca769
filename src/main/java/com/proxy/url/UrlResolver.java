/*
 * Turns a source URL plus begin and end positions into a playable URL. url() optionally
 * base64-decodes the input, then tests decoded prefixes and markers in a fixed order and hands the
 * first match to one private builder. Some builders wrap the source in a local relay address on
 * DownloadState.myPort, while others ask a stream processor or a remote segment list for a new
 * URL. The resolving builders catch their failures and return getErrorUrl() instead, and callers
 * share one instance through get().
 */
package com.proxy.url;

import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.api.request.SignedUrlProcessor;
import com.api.request.StreamSourceE;
import com.net.http.HttpUtil;
import com.net.utils.UrlUtils;
import com.cyratia.report.CKeyReporter;
import com.cyratia.report.PlayUrlResolver;
import com.server.DownloadState;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlResolver {
    /**
     * Created lazily by get(); the class holds no other state, so every caller shares this one
     * object.
     */
    private static UrlResolver instance = null;

    private UrlResolver() {}

    /**
     * Extracts a stream id from the URL and asks tvback for a URL spanning begin to end; an
     * exception or a null or empty result yields getErrorUrl().
     */
    private String resolveTimeshift(String url, long beginPosition, long endPosition) {
        String tmpUrl = null;
        try {
            SignedUrlProcessor processor = new SignedUrlProcessor();
            tmpUrl = processor.tvback(processor.getStreamId(url), beginPosition, endPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(tmpUrl) ? getErrorUrl() : tmpUrl;
    }

    private String resolveTimeRange(String url, long beginPosition, long endPosition) {
        String tmpUrl = null, timeShift = null;
        String[] urlParts;
        try {
            BaseProcessor processor = new StreamSourceE();
            tmpUrl = processor.process(processor.getStreamId(url));
            // Duration in whole seconds minus 30: for begin 1,000,000 ms and end 1,600,000 ms this
            // gives 1600 - 1000 - 30 = 570. Each position is divided before subtracting, so their
            // sub-second parts are dropped separately.
            long time = endPosition / 1000 - beginPosition / 1000 - 30;
            // Only the first two pieces of the formatted begin time are used; if this line or a
            // later one throws, tmpUrl still holds the processor result from above and that is
            // returned.
            String[] dateParts = HttpHelper.get().getDate(14, beginPosition).split(StringDecoder.decode(new byte[]{}, ""));
            timeShift = dateParts[0] + StringDecoder.decode(new byte[]{}, "") + dateParts[1];
            urlParts = tmpUrl.split(StringDecoder.decode(new byte[]{}, ""));
            // replaceAll treats its decoded pattern as a regular expression; the time shift and
            // duration are appended to the rewritten first part.
            tmpUrl = urlParts[0].replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")) + StringDecoder.decode(new byte[]{}, "") + timeShift + StringDecoder.decode(new byte[]{}, "") + time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(tmpUrl) ? getErrorUrl() : tmpUrl;
    }

    /**
     * Fetches a segment list over HTTP for the stream id and the begin date in getDate format 2,
     * then processes the stream of the first segment whose window holds beginPosition; if no
     * segment matches, tmpUrl stays null and the error URL is returned.
     */
    private String resolveSegmentList(String url, long beginPosition, long endPosition) {
        String tmpUrl = null;
        try {
            BaseProcessor api = new PlayUrlResolver();
            String code = api.getStreamId(url);
            StringBuilder listUrl = new StringBuilder();
            listUrl.append(StringDecoder.decode(new byte[]{}, ""));
            listUrl.append(code);
            listUrl.append(StringDecoder.decode(new byte[]{}, ""));
            listUrl.append(HttpHelper.get().getDate(2, beginPosition));
            String response = HttpUtil.doGet(listUrl.toString(), null);
            JSONObject json = new JSONObject(response);
            JSONArray arr = json.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            // Pick the segment whose time window contains the requested start
            for (int i = 0; i < arr.length(); i++) {
                JSONObject segment = arr.getJSONObject(i);
                long beginTime = segment.optLong(StringDecoder.decode(new byte[]{}, ""));
                long endTime = segment.optLong(StringDecoder.decode(new byte[]{}, ""));
                // getString throws when the field is absent, which ends the whole search in the
                // catch rather than skipping that segment.
                String stream = segment.getString(StringDecoder.decode(new byte[]{}, ""));
                // The window is half-open: with a segment from 100 to 200, begin 100 matches and
                // begin 200 does not. optLong reads missing times as 0, and a window of 0 to 0
                // never matches.
                if (beginPosition >= beginTime && beginPosition < endTime) {
                    tmpUrl = api.process(stream);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(tmpUrl) ? getErrorUrl() : tmpUrl;
    }

    /**
     * Cuts the URL at the first decoded marker, appends decoded text and the raw beginPosition,
     * then passes that URL's stream id to the processor.
     */
    private String resolveStreamSegment(String url, long beginPosition, long endPosition) {
        String tmpUrl = null;
        int index;
        if (url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            index = url.indexOf(StringDecoder.decode(new byte[]{}, ""));
            url = url.substring(0, index);
        }
        url = url + StringDecoder.decode(new byte[]{}, "") + beginPosition;
        try {
            BaseProcessor processor = new CKeyReporter();
            tmpUrl = processor.process(processor.getStreamId(url));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(tmpUrl) ? getErrorUrl() : tmpUrl;
    }

    /**
     * Relays the source through playAsync and appends both positions in whole seconds; for
     * example, 65,400 ms becomes 65.
     */
    private String formatSecondsUrl(String url, long beginPosition, long endPosition) {
        return playAsync(url) + StringDecoder.decode(new byte[]{}, "") + beginPosition / 1000 + StringDecoder.decode(new byte[]{}, "") + endPosition / 1000;
    }

    /**
     * Same shape as formatSecondsUrl, but the positions are appended unchanged.
     */
    private String buildTimedUrl(String url, long beginPosition, long endPosition) {
        return playAsync(url) + StringDecoder.decode(new byte[]{}, "") + beginPosition + StringDecoder.decode(new byte[]{}, "") + endPosition;
    }

    /**
     * Skips the local relay; picks one of two decoded separators depending on whether the URL
     * already contains a marker, then appends both positions formatted by getDate(8, ...).
     */
    private String buildDateRangeUrl(String url, long beginPosition, long endPosition) {
        return url + (url.contains(StringDecoder.decode(new byte[]{}, "")) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "")) + StringDecoder.decode(new byte[]{}, "") + HttpHelper.get().getDate(8, beginPosition) + StringDecoder.decode(new byte[]{}, "") + HttpHelper.get().getDate(8, endPosition);
    }

    /**
     * The separator choice tests the relayed prefix, not the raw source, and the raw positions are
     * appended.
     */
    private String buildRangeUrl(String url, long beginPosition, long endPosition) {
        String prefix = playAsync(url);
        return prefix + (prefix.contains(StringDecoder.decode(new byte[]{}, "")) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "")) + StringDecoder.decode(new byte[]{}, "") + beginPosition + StringDecoder.decode(new byte[]{}, "") + endPosition;
    }

    /**
     * Wraps the source, after a decoded substitution, between decoded text before relaying it,
     * then appends the raw positions.
     */
    private String buildEncodedUrl(String url, long beginPosition, long endPosition) {
        String encodedUrl = StringDecoder.decode(new byte[]{}, "") + url.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")) + StringDecoder.decode(new byte[]{}, "");
        return playAsync(encodedUrl) + StringDecoder.decode(new byte[]{}, "") + beginPosition + StringDecoder.decode(new byte[]{}, "") + endPosition;
    }

    private String formatPortUrl(String url, long beginPosition, long endPosition) {
        // Fills the relay port, URL and both positions into a decoded template; formatPortUrlAlt
        // passes the same arguments to its own template.
        return String.format(StringDecoder.decode(new byte[]{}, ""), DownloadState.myPort, url, beginPosition, endPosition);
    }

    private String formatPortUrlAlt(String url, long beginPosition, long endPosition) {
        return String.format(StringDecoder.decode(new byte[]{}, ""), DownloadState.myPort, url, beginPosition, endPosition);
    }

    public static UrlResolver get() {
        if (instance == null) {
            instance = new UrlResolver();
        }
        return instance;
    }

    // 无法解析时播放的地址
    public static String getErrorUrl() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    // 不需要解析的源直接交给播放器
    public String play(String url) {
        return UrlUtils.checkUrl(url);
    }

    // 本地中转地址
    public String playAsync(String url) {
        // Every relay-based builder goes through this, so a change to the template or to myPort
        // affects all of them.
        return String.format(StringDecoder.decode(new byte[]{}, ""), DownloadState.myPort, url);
    }

    // Picks the playback URL builder by the source's prefix or markers
    public String url(String origin, long beginPosition, long endPosition) {
        // Stays empty for null or empty input and when no branch below matches.
        String resultUrl = "";
        String assignedUrl = origin;
        if (!TextUtils.isEmpty(assignedUrl)) {
            // All later tests see the decoded text, not the original input.
            if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                assignedUrl = HttpHelper.get().base64_decode(assignedUrl);
            }

            // Order matters: the first matching test wins, so a source that fits two prefixes only
            // reaches the earlier builder.
            if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                // A limit of 2 keeps everything after the first separator as one piece; if the
                // separator is absent, index 1 throws ArrayIndexOutOfBoundsException out of this
                // method.
                return formatPortUrl(assignedUrl.split(StringDecoder.decode(new byte[]{}, ""), 2)[1], beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return resolveTimeRange(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return resolveTimeshift(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return formatPortUrlAlt(assignedUrl.split(StringDecoder.decode(new byte[]{}, ""), 2)[1], beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return buildRangeUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return buildEncodedUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                return buildTimedUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, "")) || assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                // Either of two prefixes leads to the segment-list lookup.
                return resolveSegmentList(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                // On API level 17 and below this branch yields an empty string without resolving.
                resultUrl = Build.VERSION.SDK_INT > 17 ? resolveStreamSegment(assignedUrl, beginPosition, endPosition) : "";
            } else if (assignedUrl.startsWith(StringDecoder.decode(new byte[]{}, "")) && assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                resultUrl = formatSecondsUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.contains(StringDecoder.decode(new byte[]{}, "")) && assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                // Needs both markers present; the next branch reaches the same builder with only
                // one of them.
                resultUrl = buildDateRangeUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                resultUrl = buildDateRangeUrl(assignedUrl, beginPosition, endPosition);
            } else if (assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                // gFileName reduces the source to a file name before it goes into a relay
                // template; a source with neither inner marker goes to play() with its full URL.
                String fileName = HttpHelper.get().gFileName(assignedUrl, false);
                if (assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    resultUrl = formatPortUrlAlt(fileName, beginPosition, endPosition);
                } else if (assignedUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    resultUrl = formatPortUrl(fileName, beginPosition, endPosition);
                } else {
                    resultUrl = play(assignedUrl);
                }
            }
        }
        return resultUrl;
    }
}
