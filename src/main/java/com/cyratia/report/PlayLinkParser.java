/*
 * Fetches the play links for a video and returns them as a PlayList string. process starts from a
 * page URL: it downloads the page, extracts two identifiers with regular expressions, then repeats
 * the two-request sequence that parse runs from those identifiers directly. The first request
 * returns a uid and a token. The token becomes the only header of the second request, whose URL
 * uses the uid. Each entry of the returned list gives a player name, mapped through playerNames,
 * and a Base64 link decoded to text, and both are added through PathHelper.
 */
package com.cyratia.report;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.PathHelper;
import com.proxy.url.PlayList;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayLinkParser extends BaseProcessor {
	private static final String indexUrlFormat = StringDecoder.decode(new byte[]{}, "");
	private static final String playUrlFormat = StringDecoder.decode(new byte[]{}, "");
	/**
	 * Filled once in the static block and only read afterwards; a name with no mapping becomes
	 * null before it reaches PathHelper.
	 */
	private static Map<String,String> playerNames;
	static {
		playerNames = new HashMap<String,String>();
		playerNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		playerNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		playerNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		playerNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
	}

	/**
	 * Takes the two identifiers that process extracts from a page. A missing key in either
	 * response throws JSONException instead of returning a partial list.
	 */
	public static String parse(String playID, String id) throws JSONException {

		PlayList playList = new PlayList();

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

		// first request yields the values needed for the play list request
		String head = HttpUtil.doGet(String.format(playUrlFormat, id, id), headers);
		JSONObject head_json = new JSONObject(head);
		JSONObject head_header = head_json.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		String head_uid = head_header.getString(StringDecoder.decode(new byte[]{}, ""));
		String head_token = head_header.getString(StringDecoder.decode(new byte[]{}, ""));

		// Cleared so the fixed header of the first request is not sent again, leaving the token as
		// the second request's only header.
		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), head_token);

		String url = String.format(indexUrlFormat, playID, head_uid);
		String json_str = HttpUtil.doGet(url,headers);

		JSONObject json_obj = new JSONObject(json_str);
		JSONObject json_data = json_obj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		JSONObject json_info = json_data.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		JSONObject json_list = json_info.getJSONObject(StringDecoder.decode(new byte[]{}, ""));

		JSONObject item;
		for (Iterator<String> iter = json_list.keys(); iter.hasNext();) {
			item = json_list.getJSONObject(iter.next());
			String boxName = item.getString(StringDecoder.decode(new byte[]{}, ""));
			boxName = playerNames.get(boxName);
			String link = item.getString(StringDecoder.decode(new byte[]{}, ""));
			// The decoded bytes are turned into text with the platform default charset.
			link = new String(Base64.decode(link,Base64.DEFAULT));
			playList.addPlayLink(PathHelper.add_PlayLink(boxName , link ));
		}
		// If the list object has no keys, the PlayList is returned as it was constructed, with no
		// links.
		return playList.toString();
	}

	@Override
	public String process(String url) throws JSONException {

		PlayList playList = new PlayList();


        String playIDReg = StringDecoder.decode(new byte[]{}, "");
        String idReg = StringDecoder.decode(new byte[]{}, "");

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

		String str = HttpUtil.doGet(url,headers);

		// Both regex results go straight into the URL formats below, with no check that a match
		// was found.
		String playID = RegexUtil.matcher(str, playIDReg);

		String id = RegexUtil.matcher(str, idReg);

		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

		// From here the steps mirror parse line for line, so a change to either sequence must be
		// made in both.
		String head = HttpUtil.doGet(String.format(playUrlFormat, id, id), headers);
		JSONObject head_json = new JSONObject(head);
		JSONObject head_header = head_json.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		String head_uid = head_header.getString(StringDecoder.decode(new byte[]{}, ""));
		String head_token = head_header.getString(StringDecoder.decode(new byte[]{}, ""));

		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), head_token);

		url = String.format(indexUrlFormat, playID, head_uid);
		str = HttpUtil.doGet(url,headers);

		JSONObject json_obj = new JSONObject(str);
		JSONObject json_data = json_obj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		JSONObject json_info = json_data.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		JSONObject json_list = json_info.getJSONObject(StringDecoder.decode(new byte[]{}, ""));

		JSONObject item;
		for (Iterator<String> iter = json_list.keys(); iter.hasNext();) {
			item = json_list.getJSONObject(iter.next());
			String boxName = item.getString(StringDecoder.decode(new byte[]{}, ""));
			boxName = playerNames.get(boxName);
			String link = item.getString(StringDecoder.decode(new byte[]{}, ""));
			link = new String(Base64.decode(link,Base64.DEFAULT));
			playList.addPlayLink(PathHelper.add_PlayLink(boxName , link ));
		}
		return playList.toString();
	}

}
