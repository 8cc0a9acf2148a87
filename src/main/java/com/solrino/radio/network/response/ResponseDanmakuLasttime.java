package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class ResponseDanmakuLasttime extends BaseResponse<ResponseDanmakuLasttime.Data> {
    /**
     * When the set's danmaku last changed on the server.
     */
    public static class Data implements BaseData {
        private long lastUpdateTime;

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
