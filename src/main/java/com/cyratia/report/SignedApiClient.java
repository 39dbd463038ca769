/*
 * Runs a signed three-step exchange with a remote service and returns one string field from the
 * last response. Each process call first derives a device code from the current epoch second. If
 * the static Key is unset, it posts a registration request to get one. If this instance has no
 * sessionToken, it posts a second request to get one. It then posts the caller's data together
 * with the code, the token and the encrypted key. Each request is a TreeMap of parameters. Its
 * values are joined in key order and MD5-hashed into an added signature entry, and buildQuery
 * form-encodes the result. MobileCode and Key are shared by all instances, while sessionToken
 * belongs to one instance.
 */
package com.cyratia.report;

import android.util.Base64;

import com.StringDecoder;
import com.proxy.url.BaseProcessor;
import com.proxy.url.HttpHelper;
import com.net.http.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class SignedApiClient extends BaseProcessor {
    /**
     * Overwritten at the start of every process call on any instance, so it always holds the code
     * from the most recent call.
     */
    public static String MobileCode = null;
    /**
     * Once set, it is never cleared here, so registration happens at most once per loaded class
     * unless it fails.
     */
    public static String Key = null;
    /**
     * Obtained on this instance's first call and reused for all of its later requests.
     */
    private String sessionToken = null;

    /**
     * RSA-encrypts the platform-default bytes of param with a public key rebuilt from a decoded
     * Base64 constant, then Base64-encodes and URL-encodes the ciphertext.
     */
    private static String encodeParam(String param) throws Exception {
        byte[] encrypted = encrypt(param.getBytes(), getkey(StringDecoder.decode(new byte[]{}, "")));
        return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Entries come out in the TreeMap's ascending key order. Each one is written as key, decoded
     * separator, encoded value, decoded terminator. Because of the "" + concatenation, a null
     * value is sent as the text "null".
     */
    private static String buildQuery(TreeMap<String, String> map){
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> item : map.entrySet()) {
            try {
                query.append(item.getKey() + StringDecoder.decode(new byte[]{}, "") + URLEncoder.encode("" + item.getValue(), StringDecoder.decode(new byte[]{}, "")) + StringDecoder.decode(new byte[]{}, ""));
            } catch (UnsupportedEncodingException e) {
                // If the charset is rejected, the raw unencoded value is appended instead.
                query.append(item.getKey() + StringDecoder.decode(new byte[]{}, "") + item.getValue() + StringDecoder.decode(new byte[]{}, ""));
            }
        }

        // Drop the trailing separator
        if (query.length() > 0) {
            // Cuts exactly one trailing character. An empty map skips this step and yields an
            // empty string.
            query = new StringBuilder(query.toString().substring(0, query.length() - 1));
        }
        return query.toString();
    }

    /**
     * The transformation name is decoded at runtime. Any failure is printed and swallowed, so
     * callers get null instead of an exception.
     */
    public static byte[] encrypt( byte[] ptext, PublicKey key) {
        byte[] byteRslt = null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byteRslt = cipher.doFinal(ptext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteRslt;
    }
    /**
     * The argument is decoded as Base64 X.509 key bytes, whatever its name suggests. Lookup, spec
     * and null-pointer failures are rethrown as plain Exceptions with decoded messages.
     */
    public static PublicKey getkey(String modulus) throws Exception {

        try {
            byte[] buffer = Base64.decode(modulus, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, ""));
        } catch (InvalidKeySpecException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, ""));
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, ""));
        }

    }
    @Override
    public String process(String data) throws Exception {
        // Whole epoch seconds as text. For example, 1234567890123 ms becomes "1234567890".
        String nonce = "" + System.currentTimeMillis() / 1000;
        // The upper-case MD5 hex of that second plus a decoded suffix. Two calls within the same
        // second produce the same code.
        MobileCode = HttpHelper.get().md5(nonce).toUpperCase() + StringDecoder.decode(new byte[]{}, "");
        String encodedParam = encodeParam(MobileCode);
        if (Key == null) {
            TreeMap<String, String> param = new TreeMap<>();
            param.put(StringDecoder.decode(new byte[]{}, ""), encodedParam);
            param.put(StringDecoder.decode(new byte[]{}, ""), encodeParam(StringDecoder.decode(new byte[]{}, "")));
            param.put(StringDecoder.decode(new byte[]{}, ""), encodeParam(StringDecoder.decode(new byte[]{}, "")));
            param.put(StringDecoder.decode(new byte[]{}, ""), encodeParam(StringDecoder.decode(new byte[]{}, "")));
            param.put(StringDecoder.decode(new byte[]{}, ""), nonce);
            param.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Join the values in key order to build the signature input
            nonce = "";
            int i = 0;
            for (Map.Entry<String, String> entry : param.entrySet()) {
                if (i == param.size() - 1) {
                    nonce += entry.getValue();
                } else {
                    nonce += entry.getValue() + StringDecoder.decode(new byte[]{}, "");
                }
                i++;
            }
            // The signature is added only after the join, so it is not part of its own input.
            param.put(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().md5(nonce));
            String content = buildQuery(param);
            String returnBody = HttpUtil.doPost(StringDecoder.decode(new byte[]{}, ""), content, null);
            JSONObject jsonObject = new JSONObject(returnBody);
            // getString throws JSONException if the field is missing, which leaves Key null so the
            // next call retries registration.
            Key = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
        }

        // Uses a new timestamp and the stored Key. The Key plus a decoded suffix is encrypted
        // again for each request.
        if (sessionToken == null) {
            String _t = "" + System.currentTimeMillis() / 1000;
            TreeMap<String, String> map = new TreeMap<>();
            map.put(StringDecoder.decode(new byte[]{}, ""), MobileCode);
            map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            map.put(StringDecoder.decode(new byte[]{}, ""), _t);
            map.put(StringDecoder.decode(new byte[]{}, ""), encodeParam(Key + StringDecoder.decode(new byte[]{}, "")));
            nonce = "";
            int i = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (i == map.size() - 1) {
                    nonce += entry.getValue();
                } else {
                    nonce += entry.getValue() + StringDecoder.decode(new byte[]{}, "");
                }
                i++;
            }
            map.put(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().md5(nonce));

            String content1 = buildQuery(map);
            String returnBody1 = HttpUtil.doPost(StringDecoder.decode(new byte[]{}, ""), content1, null);
            JSONObject jsonObject1 = new JSONObject(returnBody1);
            // The token sits inside a nested object of the response.
            JSONObject json = jsonObject1.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            sessionToken = json.getString(StringDecoder.decode(new byte[]{}, ""));

        }
        // The final request takes its own timestamp rather than reusing the earlier ones.
        String _t = "" + System.currentTimeMillis() / 1000;
        TreeMap<String, String> map = new TreeMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), MobileCode);
        map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        map.put(StringDecoder.decode(new byte[]{}, ""), sessionToken);
        // The caller's data is signed as one of the values and is URL-encoded by buildQuery like
        // every other value.
        map.put(StringDecoder.decode(new byte[]{}, ""), data);
        map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        map.put(StringDecoder.decode(new byte[]{}, ""), _t);
        map.put(StringDecoder.decode(new byte[]{}, ""), encodeParam(Key + StringDecoder.decode(new byte[]{}, "")));
        nonce = "";
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (i == map.size() - 1) {
                nonce += entry.getValue();
            } else {
                nonce += entry.getValue() + StringDecoder.decode(new byte[]{}, "");
            }
            i++;
        }
        map.put(StringDecoder.decode(new byte[]{}, ""), HttpHelper.get().md5(nonce));

        String content = buildQuery(map);
        String returnBody = HttpUtil.doPost(StringDecoder.decode(new byte[]{}, ""), content, null);
        JSONObject jsonObject = new JSONObject(returnBody);

        // Only one string field of the response is returned. If it is absent, getString throws
        // JSONException.
        return jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
