/*
 * Derives a file name from a url by taking the text after the last slash and before any question
 * mark that follows it.
 */
package com.solrino.sharedbox.lottie.download.task;

import android.text.TextUtils;

public class UrlUtils {

    public static String extractFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String fileName = url;
        int sperate = url.lastIndexOf("/");
        int questionmark = url.lastIndexOf("?");
        // For example, "h/a/b.zip?x=1" gives "b.zip". With no slash the whole url is returned
        // unchanged, and a question mark before the last slash is ignored.
        if (sperate != -1) {
            if (questionmark != -1 && questionmark > sperate) {
                fileName = url.substring(sperate + 1, questionmark);
            } else {
                fileName = url.substring(sperate + 1);
            }
        }
        return fileName;
    }

}
