/*
 * Resolves an input to a final value through a chain of HTTP requests. First an alias table may
 * rewrite the input. A first page is fetched to extract a key, and a second request with that key
 * returns a JSON document. In that document the first item whose text contains the input holds an
 * encoded string. That string is decoded by a character shift and a reversal and used to build a
 * third request, whose regex group 1 is returned. Every request sends the same header map.
 */
package com.api.request;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.net.http.HttpUtil;
import com.net.http.RegexUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTranslator extends BaseProcessor {

    public static final String Table = StringDecoder.decode(new byte[]{},
            "");

    @Override
	public String process(String line) throws JSONException {

        String[] tables = Table.split(StringDecoder.decode(new byte[]{},
                ""));

        // The loop does not break. A later entry whose key equals an already-rewritten value
        // rewrites it again, so aliases can chain in table order. An entry with no separator
        // throws when its key matches.
        for (int i = 0; i < tables.length; i++) {
            String[] sub_tab = tables[i].split(StringDecoder.decode(new byte[]{},
                    ""));
            if (sub_tab[0].equals(line)) {
                line = sub_tab[1];
            }
        }

        Map<String, String> header = new HashMap<String, String>();
        header.put(StringDecoder.decode(new byte[]{},
                ""),
                StringDecoder.decode(new byte[]{},
                        ""));
        header.put(StringDecoder.decode(new byte[]{},
                ""),
                StringDecoder.decode(new byte[]{},
                        ""));

        String html = HttpUtil.doGet(StringDecoder.decode(new byte[]{},
                ""), header);

        // value matched from the first page is appended to the second request
        String key = RegexUtil.matcher(
                html,
                StringDecoder.decode(new byte[]{},
                        ""));

        html = HttpUtil.doGet(StringDecoder.decode(new byte[]{},
                "") + key, header);

        // Both removals happen before parsing, because the response must be bare JSON for the
        // JSONObject constructor to accept it.
        html = html.replaceAll(StringDecoder.decode(new byte[]{},
                ""), "");
        html = html.replaceAll(StringDecoder.decode(new byte[]{},
                ""), "");
        JSONObject json = new JSONObject(html);
        JSONArray ja = json.getJSONArray(StringDecoder.decode(new byte[]{},
                ""));
        // The search walks every group's item array in order and stops at the first item whose
        // field contains the input as a substring.
        for (int j = 0; j < ja.length(); j++) {
            JSONObject jobj = ja.getJSONObject(j);
            JSONArray items = jobj.getJSONArray(StringDecoder.decode(new byte[]{},
                    ""));
            for (int k = 0; k < items.length(); k++) {
                JSONObject kobj = items.getJSONObject(k);
                if (kobj.getString(StringDecoder.decode(new byte[]{},
                        "")).contains(line)) {
                    System.out.println(kobj.getJSONArray(StringDecoder.decode(new byte[]{},
                            "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{},
                            "")));

                    String encoded = kobj.getJSONArray(StringDecoder.decode(new byte[]{},
                            "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{},
                            ""));
                    String[] parts = encoded.split(StringDecoder.decode(new byte[]{},
                            ""));
                    String offset = parts[0];
                    // parts[0] is the shift amount and parts[1] is the shifted text. Anything
                    // after a second separator is ignored.
                    char[] chars = parts[1].toCharArray();
                    // shift each char back by the leading offset, then reverse
                    StringBuilder builder = new StringBuilder();
                    for (char a : chars) {
                        // The compound assignment narrows the int result back to char. The offset
                        // is parsed again for every character. Example: offset "2" and text "edc"
                        // shift to "cba", and reversing gives "abc".
                        a -= Integer.parseInt(offset);
                        builder.append(a);
                    }
                    String src = builder.reverse().toString();

                    String url = StringDecoder.decode(
                            new byte[]{},
                            "")
                            + URLEncoder.encode(" ")
                            + StringDecoder.decode(new byte[]{},
                            "")
                            + URLEncoder.encode(src)
                            + StringDecoder.decode(new byte[]{},
                            "")
                            + System.currentTimeMillis();

                    html = HttpUtil.doGet(url, header).trim();

                    // Only capture group 1 of the pattern is returned.
                    return RegexUtil.matcher(html,
                            StringDecoder.decode(new byte[]{},
                                    ""), 1);

                }
            }
        }
        // Reached when no item in any group contains the input.
        return "";
    }
}
