/*
 * String helpers for file names, URLs, lengths and cutting text. Most of them return null or empty
 * input as given, or as an empty string, instead of throwing.
 */
package com.solrino.base.utils.app;

import android.text.TextUtils;

import java.io.File;

public class StringUtils {

    /**
     * 获取文件扩展名
     *
     * @param fileName 文件名
     * @return 返回例如：.mp4
     */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Keeps the dot: "clip.final.mp4" gives ".mp4", and a name with no dot gives an empty
        // string.
        int point = fileName.lastIndexOf(".");
        if (point == -1) {
            return "";
        }
        return fileName.substring(point);
    }

    /**
     * 获取文件名称
     *
     * @param path 文件路径
     * @return 返回例如：123.mp4
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // Splits on the platform separator, and a path with none is returned whole.
        int lastSlash = path.lastIndexOf(File.separator);
        if (lastSlash == -1) {
            return path;
        }
        return path.substring(lastSlash + 1);
    }

    /**
     * 获取文件名称
     *
     * @param fileUrl 文件路径
     * @return 返回例如：123.mp4
     */
    public static String getUrlFileName(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return fileUrl;
        }
        // Drops the query before taking the last segment, so "/v/a.mp4?t=1" gives "a.mp4".
        String nonQueryUrl = removeQuery(fileUrl);
        int lastSlash = nonQueryUrl.lastIndexOf("/");
        if (lastSlash == -1) {
            return nonQueryUrl;
        }
        return nonQueryUrl.substring(lastSlash + 1);
    }

    public static String removeQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int question = url.indexOf("?");
        if (question != -1) {
            return url.substring(0, question);
        }
        return url;
    }

    /**
     * 获取文案长度，英文1，中文4
     */
    public static int getCharLength(String text) {
        int length = 0;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // Characters in the CJK Unified Ideographs range U+4E00 to U+9FA5 count 4 and
            // everything else counts 1, so "ab中" measures 6.
            if (ch >= (char) 0x4e00 && ch <= (char) 0x9FA5) {
                length += 4;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 截取字符串
     */
    public static String truncate(String text, int maxLength) {
        return !TextUtils.isEmpty(text) ? (text.length() > maxLength ? text.substring(0, maxLength) : text) : "";
    }

    public static String ellipsize(String text, int maxLength) {
        // Unlike truncate, appends "..." after the cut, so the result can be three characters
        // longer than maxLength: ("abcdef", 4) gives "abcd...". Null or empty input gives an empty
        // string.
        return !TextUtils.isEmpty(text) ? (text.length() > maxLength ? (text.substring(0, maxLength) + "...") : text) : "";
    }

    public static boolean isBlank(String url) {
        if (url == null) {
            return true;
        }
        // Whitespace-only text counts as blank, unlike isEmpty.
        return url.trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
