// Part of the backend stand-in (see StubServer): checks the request signature the app sends.
// The app sorts its params with the salt, joins them as k=v&..., takes the SHA-1 hex, Base64s it,
// RSA-encrypts that with the public key (res/values sign_key), and Base64s the result as "sign".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Checks a request's "sign" by taking the GET query or POST body fields other than "sign",
 * Base64-decoding the sign twice around an RSA PKCS#1 decryption with the PKCS#8 private key, and
 * comparing the result with digest() of each candidate map after adding the salt under rasSalt. A
 * missing sign, a decode failure or no match throws ApiError 40001. digest() joins the non-empty
 * values in sorted key order, then SHA-1s, hexes and Base64s them.
 */
public class Signature {

    static final String SALT_KEY = "rasSalt";

    static void verify(Call call, String privateKey, String salt) throws ApiError {
        String sign;
        List<TreeMap<String, String>> candidates = new ArrayList<>();
        if (call.method.equals("GET")) {
            sign = call.query.get("sign");
            TreeMap<String, String> params = new TreeMap<>(call.query);
            params.remove("sign");
            candidates.add(params);
        } else {
            JsonElement signElement = call.body.get("sign");
            sign = signElement == null || signElement.isJsonNull() ? null : signElement.getAsString();
            // A whole number reaches the body as "1" whether the app signed an int ("1") or a
            // double ("1.0"), so both readings are tried.
            candidates.add(bodyParams(call, false));
            candidates.add(bodyParams(call, true));
        }
        if (sign == null || sign.isEmpty()) {
            throw new ApiError("40001", "签名错误");
        }
        String received;
        try {
            String encrypted = new String(Base64.getMimeDecoder().decode(sign), StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(privateKey));
            received = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("40001", "签名错误");
        }
        for (TreeMap<String, String> params : candidates) {
            params.put(SALT_KEY, salt);
            if (received.equals(digest(params))) {
                return;
            }
        }
        throw new ApiError("40001", "签名错误");
    }

    private static TreeMap<String, String> bodyParams(Call call, boolean wholeNumbersAsDouble) {
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : call.body.entrySet()) {
            if (entry.getKey().equals("sign")) {
                continue;
            }
            JsonElement value = entry.getValue();
            String text;
            if (value.isJsonNull()) {
                // the app signs a param it sends as null with the text "null"
                text = "null";
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                text = primitive.getAsString();
                if (wholeNumbersAsDouble && primitive.isNumber() && text.matches("-?\\d+")) {
                    text = text + ".0";
                }
            } else {
                text = Response.GSON.toJson(value);
            }
            params.put(entry.getKey(), text);
        }
        return params;
    }

    /** Base64 of the SHA-1 hex of "k=v&..." over the sorted, non-empty params. */
    static String digest(Map<String, String> sortedParams) {
        StringBuilder joined = new StringBuilder();
        List<String> keys = new ArrayList<>(sortedParams.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            String value = sortedParams.get(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            joined.append(key).append('=').append(value).append('&');
        }
        if (joined.length() > 0) {
            joined.setLength(joined.length() - 1);
        }
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static PrivateKey key(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(base64)));
    }
}
