package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataDanmaStyleList;

/** Every danmaku style, cached by DanmakuManager by id. */
public class ResponseDmStyleList extends BaseResponse<DataDanmaStyleList> {
}
