package com.solrino.base.imageloader.glide.encrypt;

import com.solrino.encryp.EncryptHeader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加密开关
 *
 * The app encrypts its own downloaded images in place to keep them from a reader of the device's
 * files. isEncrypted tells such a file by its image header; no decoder is written, so the decrypt
 * members fail and the loader's callers take their failure path.
 */
public class ImageEncryptor {

    private static volatile boolean enabled;

    private ImageEncryptor() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isOpen) {
        enabled = isOpen;
    }

    public static boolean isEncrypted(File file) {
        return EncryptHeader.hasHeader(file, EncryptHeader.EncryptType.IMAGE);
    }

    public static byte[] decryptToBytes(File file) throws IOException {
        throw new IOException("no decoder for encrypted image: " + file);
    }

    public static InputStream decryptStream(InputStream in) throws IOException {
        in.close();
        throw new IOException("no decoder for encrypted image stream");
    }

    public static InputStream decrypt(InputStream in) throws IOException {
        return decryptStream(in);
    }
}
