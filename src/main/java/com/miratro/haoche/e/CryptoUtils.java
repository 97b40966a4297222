/*
 * Signs a list of strings with an HMAC of the given algorithm name and returns a hex digest.
 */
package com.miratro.haoche.e;

import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * 按给定顺序直接拼接各值 (无分隔符), UTF-8, HMAC 结果为小写十六进制
     */
    public static String hmacSign(List<String> values, String key, String algo) throws Exception {
        // Because the values are joined with no separator, ["ab","c"] and ["a","bc"] give the same
        // input and so the same signature.
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        Mac mac = Mac.getInstance(algo);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), algo));
        byte[] bytes = mac.doFinal(sb.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The 0xff mask and %02x give two lowercase digits per byte, e.g. byte -1 -> "ff" and
            // 10 -> "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
