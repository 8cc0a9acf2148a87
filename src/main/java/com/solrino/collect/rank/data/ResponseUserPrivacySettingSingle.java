package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class ResponseUserPrivacySettingSingle extends BaseResponse<ResponseUserPrivacySettingSingle.Setting> {

    /** The envelope's data holds the setting one level down. */
    public static class Setting implements BaseData {
        private DataRankSwitchForUser data;

        public DataRankSwitchForUser getData() {
            return data;
        }
    }
}
