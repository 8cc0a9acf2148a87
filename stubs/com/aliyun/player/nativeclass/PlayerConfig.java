// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by any registry: the player settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
    public boolean mEnableSEI;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    private String[] customHeaders = new String[0];

    public void setCustomHeaders(String[] headers) {
        this.customHeaders = headers == null ? new String[0] : headers.clone();
    }

    public String[] getCustomHeaders() {
        return customHeaders.clone();
    }
}
