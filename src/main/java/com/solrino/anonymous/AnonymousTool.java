/*
 * Wraps a native encoder loaded from the "anonymous" library. The constructor creates a native
 * object and keeps its handle. encode and encodeLegacy pass that handle and a string map to native
 * code. release frees the native object and zeroes the handle. An optional ExternalEncryptor can
 * be registered: setExtEncryptor tells the native side, given this object, whether to use it, and
 * encodeWithExtEncryptor forwards a string to it.
 */
package com.solrino.anonymous;

import java.util.Map;

public class AnonymousTool {
    /**
     * Zero after release. Volatile, so threads calling the encode methods see the zeroed value.
     */
    private volatile long nativeHandle;
    private ExternalEncryptor extEncryptor = null;

    static {
        System.loadLibrary("anonymous");
    }

    public AnonymousTool() {
        nativeHandle = createNativeEncryptor();
    }

    public String encode(Map<String, String> sampleMap) {
        return nativeEncode(nativeHandle, sampleMap);
    }

    public String encodeLegacy(Map<String, String> sampleMap) {
        return nativeEncodeOld(nativeHandle, sampleMap);
    }

    /**
     * The zero check inside the synchronized method means repeated release calls free the native
     * object only once.
     */
    public synchronized void release() {
        if (nativeHandle != 0) {
            releaseNativeEncryptor(nativeHandle);
            nativeHandle = 0;
        }

    }

    private native String nativeEncode(long handle, Map<String, String> sampleMap);

    private native String nativeEncodeOld(long handle, Map<String, String> sampleMap);

    private native long createNativeEncryptor();

    private native void releaseNativeEncryptor(long handle);

    public String encodeWithExtEncryptor(String s) {
        ExternalEncryptor encryptor = this.extEncryptor;
        if (encryptor != null) {
            return encryptor.encrypt(s);
        }
        // A fixed literal is returned when no external encryptor is set.
        return "aabbcc";
    }

    public void setExtEncryptor(ExternalEncryptor extEncryptor) {
        this.extEncryptor = extEncryptor;
        if (extEncryptor != null) {
            nativeSetUseExtEncryptor(nativeHandle, this, true);
        } else {
            nativeSetUseExtEncryptor(nativeHandle, this, false);
        }
    }

    private native void nativeSetUseExtEncryptor(long handle, Object anonymousTool, boolean useExtEncryptor);

    @Override
    protected void finalize() throws Throwable {
        try {
            releaseNativeEncryptor(nativeHandle);
        } finally {
            super.finalize();
        }
    }
}
