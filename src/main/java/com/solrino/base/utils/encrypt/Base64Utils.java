package com.solrino.base.utils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Base64 for content that arrives as text, such as an image handed over as Base64 data.
 */
public class Base64Utils {

    /**
     * The bytes of Base64 text; null when the text is empty or not Base64.
     */
    public static byte[] decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return Base64.decode(content, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
