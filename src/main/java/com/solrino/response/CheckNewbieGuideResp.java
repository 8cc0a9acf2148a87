package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class CheckNewbieGuideResp extends BaseResponse<CheckNewbieGuideResp.Data> {

    /**
     * Whether the guide of the asked type is to be shown.
     */
    public static class Data implements BaseData {
        private boolean show;

        public boolean isShow() {
            return show;
        }
    }
}
