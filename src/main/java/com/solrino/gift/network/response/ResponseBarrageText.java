package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.BarrageText;

/**
 * Reply to using a barrage prop.
 */
public class ResponseBarrageText extends BaseResponse<BarrageText> {
}
