/*
 * Builds a program-schedule string for a channel code and a date by picking one of several
 * fetchers from the prefix of the code. Each fetcher first tries a cache file named after the code
 * and date, then requests a remote source and parses XML, JSON or line text into formatted
 * entries. It writes the result back only when a content check passes. All fetchers share the
 * directory from getEpgCacheDir and the HttpHelper singleton. A cache file holds the date, a
 * separator and the schedule, so a read is a hit only when splitting gives exactly two pieces
 * whose first equals the requested date. delCacheEPGFile prunes files older than about seven days,
 * and epg_error makes an hour-by-hour placeholder schedule for dates epg_suntv rejects.
 */
package com.net.http;

import android.text.TextUtils;

import com.StringDecoder;
import com.proxy.url.HttpHelper;
import com.api.request.SignedUrlProcessor;
import com.ixsavo.RemoteManager;

import java.io.File;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields; every method works only on its arguments, the shared cache directory on disk and
 * the HttpHelper singleton, so calls for different codes or dates do not affect each other except
 * through cache files.
 */
public class EpgProvider {

	/**
	 * Returns the cached schedule when the cache file is valid for this date. Otherwise, and only
	 * for today's date, it requests XML (retrying once at a second address when the first answer
	 * is empty) and converts it with parseXmlEpg. For any other date it returns a decoded constant
	 * without touching the network or the cache. The result is null when the response fails its
	 * check or parsing throws.
	 */
	private String fetchXmlEpg(String code, String date) {
        // The cache file name is a decoded prefix, the code, a decoded separator, the date and a
        // decoded suffix; delCacheEPGFile later splits names on these same pieces to recover the
        // date, so changing the pattern here breaks pruning.
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            // String.split treats the decoded separator as a regular expression; if the cached
            // schedule text itself contains the separator, the split yields more than two pieces,
            // the length test fails and the method falls through to a fresh fetch.
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    // A file whose stored date differs from the request is ignored rather than
                    // deleted, and is overwritten if the new fetch passes the cache check.
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        String epg = null;
        // The equality test only matches when HttpHelper's format 2 produces text in exactly the
        // same form as the date argument; any other form sends every request down the no-network
        // branch.
        String today = HttpHelper.get().getDate(2, System.currentTimeMillis());// 只允许抓取当天数据
        if (!today.equals(date))
            epg = StringDecoder.decode(new byte[]{}, "");// 如果请求的不是当天的数据，则不用访问网络获取数据
        else {
            // The code is split on a decoded separator and the second piece is used as the channel
            // id; a code without that separator makes tmp[1] throw ArrayIndexOutOfBoundsException,
            // which getEPG catches and turns into null.
            String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
            String url = StringDecoder.decode(new byte[]{}, "") + tmp[1];// 请求地址组装
            String res = HttpUtil.doGet(url, null);// 请求网络数据
            // An empty or null answer from the first address triggers one request to a second
            // decoded base address with the same id; there is no further retry.
            if (TextUtils.isEmpty(res)) {// 资源为空，则重新请求
                res = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + tmp[1], null);
            }
            // A response is accepted only if it contains the channel id itself, so an error page
            // or a schedule for another channel is not parsed.
            if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
                try {
                    // Any failure while parsing is swallowed and epg stays null, which also skips
                    // the cache write below.
                    epg = parseXmlEpg(res).toString();
                } catch (Throwable t) {

                }
            }
            // The null test comes first so a failed fetch does not throw here; only text
            // containing the decoded marker is written, prefixed by the date and separator that
            // the cache read expects.
            if (epg != null && epg.contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
                HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + epg);
            }
        }
        // Callers must handle null here, unlike the JSON fetchers, which always return at least
        // the wrapper text.
        return epg;
    }

    /**
     * Walks the XML with a pull parser, remembering the text of four element names as date, start,
     * end and description, and emits one formatted entry when a fifth element closes. The four
     * values carry over between entries, so an entry missing one element reuses the previous
     * entry's value. On any exception the stack trace is printed and the walk stops, but the
     * closing wrapper is still appended, so the result is always wrapped.
     */
    private StringBuffer parseXmlEpg(String res) {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            StringReader sr = new StringReader(res);
            parser.setInput(sr);
            int eventType = parser.getEventType();
            String date = "";
            String open_time = "";
            String end_time = "";
            String program_description = "";
            int count = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName returns null for text and document events; each comparison calls equals
                // on the decoded constant, so a null nodeName simply fails to match instead of
                // throwing.
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // nextText moves the parser to the matching END_TAG, and the loop's next()
                        // then steps past it, so the closing tags of these four elements never
                        // reach the END_TAG case below.
                        if (StringDecoder.decode(new byte[]{}, "").equals(nodeName))
                            date = parser.nextText();
                        else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName))
                            open_time = parser.nextText();
                        else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName))
                            end_time = parser.nextText();
                        else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName))
                            program_description = parser.nextText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            // The decoded separator goes only between entries, never before the
                            // first, so count tracks entries written rather than elements seen.
                            if (count > 0)
                                sb.append(StringDecoder.decode(new byte[]{}, ""));
                            // Start and end stamps are the remembered date, a space, the time text
                            // and a decoded suffix; if the date element comes after the time
                            // elements within an entry, the previous entry's date is used.
                            String start_time = date + " " + open_time + StringDecoder.decode(new byte[]{}, "");
                            String ending_time = date + " " + end_time + StringDecoder.decode(new byte[]{}, "");
                            // The decoded format takes three arguments in the order start, end,
                            // description.
                            sb.append(String.format(StringDecoder.decode(new byte[]{}, ""), start_time, ending_time, program_description));
                            count++;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Parsing errors are only printed; entries already appended stay in the buffer and are
            // returned.
            e.printStackTrace();
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        return sb;
    }

    /**
     * Returns the cached schedule when valid; otherwise it signs the request address with
     * SignedUrlProcessor, fetches JSON and, unlike fetchXmlEpg, does so for any date. The response
     * holds an array of days. Every day whose date field equals the request contributes its
     * entries, with count running across all matching days. It never returns null: on failure the
     * result is the opening and closing wrappers only.
     */
    private String fetchSignedJsonEpg(String code, String date) {
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        // 该渠道的请求地址需要签名
        StringBuffer stringBuffer = new StringBuffer();
        // The opening wrapper is written before any network work, so every return path below
        // yields wrapped text.
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        // The id is placed between a decoded base and a decoded tail before signing, because
        // signing acts on the complete address.
        String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "");
        url = SignedUrlProcessor.getSignUrl(url);// 地址签名
        String res = HttpUtil.doGet(url, null);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
            try {
                JSONObject datesObj = new JSONObject(res.trim());
                JSONArray datesArr = datesObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                int count = 0;
                // If the day array key is missing, optJSONArray returns null and length() throws;
                // the Throwable catch below then leaves the buffer holding only the opening
                // wrapper.
                for (int i = 0; i < datesArr.length(); i++) {
                    JSONObject todayObj = datesArr.getJSONObject(i);
                    if (date.equals(todayObj.getString(StringDecoder.decode(new byte[]{}, "")))) {
                        JSONArray dayArr = todayObj.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                        for (int j = 0; j < dayArr.length(); j++) {
                            JSONObject dayObj = dayArr.optJSONObject(j);
                            // Entries missing any of the three required keys are skipped without
                            // advancing count, so no stray separator is written for them.
                            if (dayObj != null && dayObj.has(StringDecoder.decode(new byte[]{}, "")) && dayObj.has(StringDecoder.decode(new byte[]{}, "")) && dayObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                                if (count > 0)
                                    stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                                String title = dayObj.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                                String start_time = dayObj.optString(StringDecoder.decode(new byte[]{}, ""));
                                String end_time = dayObj.optString(StringDecoder.decode(new byte[]{}, ""));
                                // replaceAll interprets its first decoded argument as a regular
                                // expression when cleaning the title before formatting.
                                stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), start_time, end_time, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));

                                count++;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
        // The closing wrapper is appended before the check, so the check below tests the finished
        // string exactly as it will be cached and returned.
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Same cache and wrapper handling as fetchSignedJsonEpg, but the address carries both the id
     * and the date. The JSON is nested as object, object, array, and only the first element's
     * entry array is read. Start and end are read as numbers and formatted with HttpHelper's
     * format 10.
     */
    private String fetchNestedJsonEpg(String code, String date) {
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "") + date;
        String res = HttpUtil.doGet(url, null);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
            int count = 0;
            try {
                JSONObject chidObj = new JSONObject(res.trim());
                JSONObject codeObj = chidObj.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                JSONArray dateArr = codeObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                // Only index 0 of the date array is used; an empty array makes getJSONObject throw
                // JSONException, which is caught and leaves an empty schedule.
                JSONArray dayArr = dateArr.getJSONObject(0).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int j = 0; j < dayArr.length(); j++) {
                    JSONObject dayObj = dayArr.optJSONObject(j);
                    if (dayObj != null && dayObj.has(StringDecoder.decode(new byte[]{}, "")) && dayObj.has(StringDecoder.decode(new byte[]{}, "")) && dayObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        String title = dayObj.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                        // optLong returns 0 when the value is not numeric, and the value is passed
                        // to getDate unscaled, whereas epg_cntv and epg_suntv multiply their
                        // numbers by 1000 first.
                        long start_data = dayObj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        long end_data = dayObj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().getDate(10, start_data), HttpHelper.get().getDate(10, end_data), title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));
                        count++;
                    }
                }
            } catch (Throwable t) {
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Fetches JSON for a date placed before the id in the address, reads an array under one nested
     * object and builds full stamps by joining the requested day with each entry's start and end
     * text. Caching, validity checks and the wrapper follow the same rules as the other JSON
     * fetchers.
     */
    private String fetchJsonEpgByDate(String code, String date) {
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                final String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        String url = StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "");
        String res = HttpUtil.doGet(url, null);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
            int count = 0;
            try {
                final JSONObject obj = new JSONObject(res.trim());
                // A missing nested object makes optJSONObject return null and the chained call
                // throw; the catch leaves only the wrappers.
                JSONArray arr = obj.optJSONObject(StringDecoder.decode(new byte[]{}, "")).optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject obj1 = arr.optJSONObject(j);
                    if (obj1 != null && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        String title = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                        // The request date is parsed with a decoded pattern into milliseconds and
                        // reformatted with format 10; the result depends only on date, yet it is
                        // recomputed for every entry.
                        long time = HttpHelper.get().date2TimeStamp(date, StringDecoder.decode(new byte[]{}, "")); // 当天时间
                        String dates = HttpHelper.get().getDate(10, time);
                        String start_data = obj1.optString(StringDecoder.decode(new byte[]{}, ""));
                        String end_data = obj1.optString(StringDecoder.decode(new byte[]{}, ""));
                        // split(" ")[0] keeps the text before the first space of the formatted
                        // day, so format 10 must put the day part first for these stamps to hold
                        // the right day.
                        String sd1 = dates.split(" ")[0] + " " + start_data + StringDecoder.decode(new byte[]{}, "");
                        String ed1 = dates.split(" ")[0] + " " + end_data + StringDecoder.decode(new byte[]{}, "");
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), sd1, ed1, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));
                        count++;
                    }
                }
            } catch (Throwable e) {
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the schedule subdirectory of the application cache dir from RemoteManager.CTX, which
     * must be set before the first call. mkdirs is called when the directory is missing and its
     * result is ignored, so the returned File may still not exist.
     */
    public static File getEpgCacheDir() {
        File file = new File(RemoteManager.CTX.getCacheDir(), StringDecoder.decode(new byte[]{}, ""));
        if (file != null && !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Deletes cached files older than a cutoff in two passes: the top-level cache directory, where
     * marker-less files are also removed unless they end with a listed suffix, and then the
     * schedule directory. Each file's date is recovered by splitting its path and compared as an
     * integer. A NumberFormatException from a name that does not parse is not caught here and ends
     * the pass.
     */
    public void delCacheEPGFile() {
        //七天的缓存文件
        long time = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000 - 10;
        // The cutoff is now minus 604800000 ms (seven days, still within int range) minus 10 ms,
        // formatted with format 2 and parsed as an integer, so that format must yield digits only;
        // numeric comparison orders dates correctly only with fixed-width year-to-day digits.
        int file_data = Integer.parseInt(HttpHelper.get().getDate(2, time));
        File dirs = RemoteManager.CTX.getCacheDir();
        if (dirs.isDirectory()) {
            File[] files = dirs.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i] != null && files[i].isFile()) {
                    String filepath = files[i].getAbsolutePath();
                    if (!TextUtils.isEmpty(filepath)) {
                        // Two exact decoded paths are never touched by this pass.
                        if (!filepath.equals(StringDecoder.decode(new byte[]{}, "")) && !filepath.equals(StringDecoder.decode(new byte[]{}, ""))) {
                            if (filepath.contains(StringDecoder.decode(new byte[]{}, "")) && filepath.contains(StringDecoder.decode(new byte[]{}, ""))) {
                                // The date is the text after the first marker and before the next
                                // decoded separator; a file is deleted only when that number is
                                // smaller than the cutoff, so a file dated exactly at the cutoff
                                // is kept.
                                final String path = filepath.split(StringDecoder.decode(new byte[]{}, ""))[1];
                                if (file_data > Integer.parseInt(path.split(StringDecoder.decode(new byte[]{}, ""))[0])) {
                                    files[i].delete();
                                }
                            } else if (!filepath.contains(StringDecoder.decode(new byte[]{}, ""))) {
                                // Files with no marker at all are removed through
                                // HttpHelper.delFile unless their path ends with one of the listed
                                // decoded suffixes.
                                if (!(filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")) || filepath.endsWith(StringDecoder.decode(new byte[]{}, "")))) {
                                    HttpHelper.get().delFile(files[i]);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Second pass over the schedule directory, limited to files that contain the marker and
        // end with the decoded suffix used for cache names.
        File epgDir = getEpgCacheDir();
        if (epgDir.isDirectory()) {
            File[] files = epgDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                String fpath = files[i].getAbsolutePath();
                if (fpath.contains(StringDecoder.decode(new byte[]{}, "")) && fpath.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    String[] parts = fpath.split(StringDecoder.decode(new byte[]{}, ""));
                    // The last piece after splitting the path is cut again at a decoded separator,
                    // and its first part must be the date number written into the name by the
                    // fetchers.
                    final String file_name = parts[parts.length - 1].split(StringDecoder.decode(new byte[]{}, ""))[0];
                    if (file_data > Integer.parseInt(file_name)) {
                        files[i].delete();
                    }
                }
            }
        }
    }

    //CNTV获取数据抓取方式
    public String epg_cntv(String code, String date) {
        // epg_cntv follows the shared cache, wrapper and cache-write pattern. Its JSON keys the
        // schedule object by the channel id itself, replaces one decoded title value with another,
        // and converts second counts to milliseconds before formatting.
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "") + date;
        String res = HttpUtil.doGet(url, null);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
            int count = 0;
            try {
                JSONObject obj = new JSONObject(res.trim());
                // The object is looked up with tmp[1], so the response must use the same id text
                // that was put in the address.
                JSONArray arr = obj.optJSONObject(tmp[1]).optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject obj1 = arr.optJSONObject(j);
                    if (obj1 != null && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        String title = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                        // A title equal to one decoded value is swapped for another decoded value
                        // before formatting; any other title is kept as is.
                        if (title.equals(StringDecoder.decode(new byte[]{}, "")))
                            title = StringDecoder.decode(new byte[]{}, "");
                        long end_data = obj1.optLong(StringDecoder.decode(new byte[]{}, ""));// 单位为秒
                        long start_data = obj1.optLong(StringDecoder.decode(new byte[]{}, ""));
                        // The format receives the end time before the start time, so the decoded
                        // format's argument positions decide where each appears; multiplying by
                        // 1000 is done in long arithmetic, so it cannot overflow int.
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().getDate(10, end_data * 1000), HttpHelper.get().getDate(10, start_data * 1000), title));
                        count++;
                    }
                }
            } catch (Throwable t) {
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a placeholder schedule of 24 consecutive one-hour entries starting at the time parsed
     * from the date plus a decoded suffix, each with fixed decoded text. Each entry's end becomes
     * the next entry's start, so the 24 entries cover 86400000 ms in total.
     */
    public String epg_error(String date) {
        long time = strtotime(date + StringDecoder.decode(new byte[]{}, ""));
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringDecoder.decode(new byte[]{}, ""));
        for (int i = 0; i < 24; i++) {
            if (i > 0)
                buffer.append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(StringDecoder.decode(new byte[]{}, "")).append(HttpHelper.get().getDate(10, time)).append(StringDecoder.decode(new byte[]{}, ""));
            // One hour is 3600000 ms; time then advances to this end, keeping the entries
            // contiguous.
            long start_time = time + (1 * 60 * 60 * 1000);
            buffer.append(StringDecoder.decode(new byte[]{}, "")).append(HttpHelper.get().getDate(10, start_time)).append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(StringDecoder.decode(new byte[]{}, "")).append(StringDecoder.decode(new byte[]{}, "")).append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(StringDecoder.decode(new byte[]{}, ""));
            time = start_time;
        }
        buffer.append(StringDecoder.decode(new byte[]{}, ""));
        return buffer.toString();
    }

    /**
     * Same cache and wrapper pattern, but it fetches through HttpHelper.httpGet and checks the
     * response for a decoded marker instead of the id. It reads a top-level array whose entries
     * supply start, end and title text used unchanged.
     */
    public String epg_letv(String code, String date) {
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                final String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "") + date;
        String res = HttpHelper.get().httpGet(url);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(StringDecoder.decode(new byte[]{}, ""))) {// 检查数据有效性
            int count = 0;
            try {
                JSONObject obj = new JSONObject(res.trim());
                JSONArray arr = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject obj1 = arr.optJSONObject(j);
                    if (obj1 != null && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        String title = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                        String start_data = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 播放时间段
                        String end_data = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 播放时间段
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), start_data, end_data, title));
                        count++;
                    }
                }
            } catch (Throwable e) {
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Requests a time range from the requested day to the following day, both formatted with
     * format 3, through httpNewGet. It parses a top-level JSON array and formats four values per
     * entry, adding a channel name. Parsing errors are printed, and entries already appended are
     * kept.
     */
    public String epg_readtv(String code, String date) {
        File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (f.isFile()) {// 文件存在
            String cache = HttpHelper.get().getFile(f);
            if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                if (tmp.length == 2) {// 对信息有效性进行判断
                    if (tmp[0].equals(date))
                        return tmp[1].trim();
                }
            }
        }
        long time = strtotime(date + StringDecoder.decode(new byte[]{}, ""));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
        // The upper bound adds 86400000 ms (one day) to the parsed day; the product fits in int
        // and is then added to the long time.
        String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "") + HttpHelper.get().getDate(3, time) + StringDecoder.decode(new byte[]{}, "") + HttpHelper.get().getDate(3, (time + (1 * 24 * 60 * 60 * 1000)));
        String res = HttpHelper.get().httpNewGet(url);// 请求网络数据
        if (!TextUtils.isEmpty(res) && res.contains(tmp[1])) {// 检查数据有效性
            int count = 0;
            try {
                JSONArray arr = new JSONArray(res.trim());
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject obj1 = arr.optJSONObject(j);
                    if (obj1 != null && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, "")) && obj1.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        String title = obj1.optString(StringDecoder.decode(new byte[]{}, ""));// 节目描述
                        String channelName = obj1.optString(StringDecoder.decode(new byte[]{}, ""));
                        // Each stamp has one decoded substring replaced with a space and is cut at
                        // a decoded separator, keeping only the part before it.
                        String startTime = obj1.optString(StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), " ").split(StringDecoder.decode(new byte[]{}, ""))[0];
                        String endTime = obj1.optString(StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), " ").split(StringDecoder.decode(new byte[]{}, ""))[0];
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), endTime, startTime, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")), channelName));
                        count++;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
            HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Accepts only dates of exactly 8 characters; anything else, including null, goes to epg_error
     * instead of the cache or network. The response is plain text split into lines, and matching
     * lines are cut into title, start and end numbers. The lines are emitted from last to first.
     */
    public String epg_suntv(String code, String date) {
        String epg = null;
        if (date != null && date.length() == 8) {// 正常日期 yyyyMMdd，其他日期格式返回的都是错误的节目单信息
            File f = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
            if (f.isFile()) {// 文件存在
                String cache = HttpHelper.get().getFile(f);
                if (!TextUtils.isEmpty(cache) && cache.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    String[] tmp = cache.split(StringDecoder.decode(new byte[]{}, ""));
                    if (tmp.length == 2) {// 对信息有效性进行判断
                        if (tmp[0].equals(date))
                            return tmp[1].trim();
                    }
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
            String[] tmp = code.split(StringDecoder.decode(new byte[]{}, ""));
            // toDate reshapes the 8-character date with a decoded separator before it is put in
            // the address; the cache name still uses the raw date.
            String url = StringDecoder.decode(new byte[]{}, "") + tmp[1] + StringDecoder.decode(new byte[]{}, "") + toDate(date, StringDecoder.decode(new byte[]{}, ""));
            String res = HttpHelper.get().httpGet(url);// 请求网络数据
            if (!TextUtils.isEmpty(res) && res.contains(StringDecoder.decode(new byte[]{}, ""))) {// 检查数据有效性
                String[] lines = res.split(StringDecoder.decode(new byte[]{}, ""));
                int count = 0;
                for (int i = 0; i < lines.length; i++) {// 倒序遍历
                    // With i starting at 0 the first line read is lines[lines.length - 1], so
                    // entries come out in reverse of the response order.
                    String line = lines[lines.length - i - 1];
                    if (!TextUtils.isEmpty(line) && line.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        String title = HttpHelper.get().cut(line, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        String start_data = HttpHelper.get().cut(line, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        String end_data = HttpHelper.get().cut(line, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // There is no try block here, so a non-numeric cut throws
                        // NumberFormatException out of this method; getEPG catches it and returns
                        // null.
                        long start_times = Long.parseLong(start_data);
                        long end_times = Long.parseLong(end_data);
                        if (count > 0)
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        // As in epg_cntv, the end stamp is passed before the start stamp, and the
                        // second counts are scaled to milliseconds.
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().getDate(10, end_times * 1000), HttpHelper.get().getDate(10, start_times * 1000), title));
                        count++;
                    }
                }
            }
            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
            if (stringBuffer.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {// 只有确定抓取的信息有效才进行文件的缓存处理
                HttpHelper.get().setFile(f, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
            }
            epg = stringBuffer.toString();
        } else {
            epg = epg_error(date);
        }
        return epg;
    }

    /**
     * Dispatches on the first matching decoded prefix of baseUrl, so order matters if one prefix
     * starts with another. The result is null when baseUrl is empty, equals a decoded value or
     * matches no prefix, when a fetcher returns null, or when any fetcher throws. epgUrl is not
     * read.
     */
    public String getEPG(String epgUrl, String baseUrl, String date) {
        try {
            if (!TextUtils.isEmpty(baseUrl) && !StringDecoder.decode(new byte[]{}, "").equals(baseUrl)) {
                if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return epg_suntv(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return epg_letv(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return epg_cntv(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return fetchNestedJsonEpg(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return fetchJsonEpgByDate(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return fetchSignedJsonEpg(baseUrl, date);
                else if (baseUrl.startsWith(StringDecoder.decode(new byte[]{}, "")))
                    return fetchXmlEpg(baseUrl, date);
            }
        } catch (Throwable t) {
            // Every exception or error from the fetchers ends here and is only printed, so callers
            // see null with no cause.
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a date string with one fixed decoded pattern; epg_error and epg_readtv rely on it to
     * get their starting millisecond value.
     */
    public long strtotime(String date) {
        return HttpHelper.get().date2TimeStamp(date, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Inserts sp after the fourth and sixth characters of an 8-character string, for example
     * 12345678 with a dash becomes 1234-56-78. Null or any other length is returned unchanged.
     */
    public String toDate(String date, String sp) {
        if (date != null && date.length() == 8) {
            StringBuffer sb = new StringBuffer();
            sb.append(date.substring(0, 4));
            sb.append(sp).append(date.substring(4, 6)).append(sp).append(date.substring(6, 8));
            return sb.toString();
        } else
            return date;
    }
}
