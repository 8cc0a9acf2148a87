package com.solrino.base.utils.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes and back in UTF-8, for messages that travel as raw bytes (the UGo engine's
 * dispatch results and IM payloads).
 */
public class BytesCodec {

    private BytesCodec() {
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String toText(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
