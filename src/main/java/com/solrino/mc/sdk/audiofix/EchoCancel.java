/*
 * Wraps a native echo canceller identified by an int handle. init creates it for a sample rate,
 * process filters captured samples against reference samples, and release frees it.
 */
package com.solrino.mc.sdk.audiofix;

public class EchoCancel {

    /**
     * Zero means no native instance exists; init sets it and release resets it to zero.
     */
    private int handle = 0;

    private native int initEchoCancel(int samplerate);
    private native short[] processEchoCancel(int handle, short[] data, short[] refdata, int length);
    private native int releaseEchoCancel(int handle);

    public boolean init(int samplerate) {
        handle = initEchoCancel(samplerate);
        if(handle != 0)
            return true;
        return false;
    }

    public short[] process(short[] data, short[] refdata, int length) {
        return processEchoCancel(handle, data, refdata, length);
    }

    public void release() {
        releaseEchoCancel(handle);
        handle = 0;
    }
}
