/*
 * Computes a raw 20-byte HMAC-SHA1 from a text and a key, both taken as UTF-8 bytes, with the
 * platform's javax.crypto Mac.
 */
package com.solrino.imsdk.core.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 signing of request parameters.
 */
public class HMACSHA1 {
    private static final String MAC_NAME = "HmacSHA1";

    private HMACSHA1() {
    }

    /**
     * A null text or key throws NullPointerException; the result is raw bytes, not hex or Base64.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        return mac.doFinal(encryptText.getBytes(StandardCharsets.UTF_8));
    }
}
