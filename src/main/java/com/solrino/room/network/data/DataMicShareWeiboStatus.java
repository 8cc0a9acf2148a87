package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * Whether going on mic is shared to Weibo.
 */
public class DataMicShareWeiboStatus implements BaseData {

    private boolean communicateSendWeibo;

    public boolean isCommunicateSendWeibo() {
        return communicateSendWeibo;
    }
}
