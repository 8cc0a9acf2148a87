/*
 * Guesses a file's type from its first three bytes. detectFileType reads those bytes, turns them
 * into lowercase hex with bytesToHex, and looks for a SIGNATURES key that shares a prefix with
 * that hex. The static table is filled once, when the class loads. The result is "<hex> : <type>",
 * or null when the file cannot be read or is empty; detectFilePath adds only a check for an empty
 * path string.
 */
package com.solrino.room.utils;

import android.text.TextUtils;

import app.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileTypeDetector {

    private static final String TAG = "FileTypeUtil";

    /**
     * Keys are hex strings of leading bytes and values are type names; the map is only read after
     * the static initializer has filled it.
     */
    private static final Map<String, String> SIGNATURES = new HashMap<>(24);

    private FileTypeDetector() {
    }

    /**
     * Entries are matched by prefix in detectFileType, so keys longer than the 6 hex characters
     * that are read only need to agree in their first 6.
     */
    private static void initSignatures() {
        SIGNATURES.put("ffd8ffe000104a464946", "jpg"); //JPEG (jpg)
        SIGNATURES.put("89504e470d0a1a0a0000", "png"); //PNG (png)
        SIGNATURES.put("47494638396126026f01", "gif"); //GIF (gif)
        SIGNATURES.put("49492a00227105008037", "tif"); //TIFF (tif)

        SIGNATURES.put("424d228c010000000000", "bmp");
        SIGNATURES.put("424d8240090000000000", "bmp");
        SIGNATURES.put("424d8e1b030000000000", "bmp");

        SIGNATURES.put("2e524d46000000120001", "rmvb");
        SIGNATURES.put("464c5601050000000900", "flv");
        SIGNATURES.put("00000020667479706973", "mp4");
        SIGNATURES.put("49443303000000000f76", "mp3");
        SIGNATURES.put("000001ba210001000180", "mpg");
        SIGNATURES.put("3026b2758e66cf11a6d9", "wmv");
        SIGNATURES.put("524946464694c9015741", "wav"); //Wave (wav)
        SIGNATURES.put("52494646d07d60074156", "avi");

        SIGNATURES.put("4d546864000000060001", "mid");
        SIGNATURES.put("494d4b48010100000200", "264");
        SIGNATURES.put("6D6F6F76", "mov"); //Quicktime (mov)
    }

    /**
     * Returns null for a null or empty array, and otherwise two lowercase hex digits per byte.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int i;
        if (bytes != null && bytes.length > 0) {
            for (byte aByte : bytes) {
                // Masking with 0xFF stops negative bytes from sign-extending; byte -1 becomes 255,
                // which gives "ff" rather than "ffffffff".
                i = aByte & 0xFF;
                String s = Integer.toHexString(i);
                // Pads single digits so that every byte takes exactly two characters; byte 10
                // gives "a", which becomes "0a".
                if (s.length() < 2) {
                    builder.append(0);
                }
                builder.append(s);
            }
            return builder.toString();
        }
        return null;
    }

    public static String detectFileType(File file) {
        FileInputStream is = null;
        String fileCode = null;
        String path = null;
        try {
            if (file != null && file.exists() && file.isFile() && file.canRead()) {
                is = new FileInputStream(file);
                byte[] bs = new byte[3];
                // Only the bytes actually read become hex, so a short read gives a shorter code
                // that matches no signature.
                int len = is.read(bs, 0, 3);
                fileCode = bytesToHex(len > 0 ? Arrays.copyOf(bs, len) : null);
                // An empty file makes read return -1, so fileCode is null and the method returns
                // null here.
                if (TextUtils.isEmpty(fileCode)) {
                    AppLogger.common(TAG, "fileCode is null");
                    return fileCode;
                }
                // Both sides are lowercased because the keys mix cases. When more than one key
                // starts with the same 6 characters, the first one in the HashMap's unspecified
                // iteration order wins.
                for (String s : SIGNATURES.keySet()) {
                    if (len == bs.length && (s.toLowerCase().startsWith(fileCode.toLowerCase())
                            || fileCode.toLowerCase().startsWith(s.toLowerCase()))) {
                        path = SIGNATURES.get(s);
                        break;
                    }
                }
            } else {
                AppLogger.common(TAG,
                        file == null
                                ? "file is null"
                                : "exists = " + file.exists() + ", isFile = " + file.isFile() + ", canRead = " + file.canRead());
                return null;
            }
        } catch (Exception e) {
            // After an exception the method still returns the joined string, which can be "null :
            // null" if the failure came before the read.
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no matching key, path stays null; bytes 0xab 0xcd 0xef give "abcdef : null".
        return fileCode + " : " + path;
    }

    public static String detectFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return detectFileType(new File(filePath));
    }

    static {
        initSignatures();
    }
}
