/*
 * Wraps a native gain controller identified by an int handle. init creates it for a sample rate,
 * setConfig passes a min/max pair, process filters samples, and release frees the native instance.
 */
package com.solrino.mc.sdk.audiofix;

public class GainControl {

    private int handle = 0;

    private native int initGainControl(int samplerate);
    private native short[] processGainControl(int handle, short[] data, int length);
    private native int setGainControlConfig(int handle, int minvalue, int maxvalue);
    private native void releaseGainControl(int handle);

    public boolean init(int samplerate) {
        handle = initGainControl(samplerate);
        if(handle != 0)
            return true;
        return false;
    }

    public short[] process(short[] data, int length) {
        return processGainControl(handle, data, length);
    }

    /**
     * Forwards the bounds to the current handle, so call it after a successful init.
     */
    public void setConfig(int minvalue, int maxvalue) {
        setGainControlConfig(handle, minvalue, maxvalue);
    }

    public void release() {
        releaseGainControl(handle);
        handle = 0;
    }
}
