/*
 * BaseResponse typed to carry a GashaponBean as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.gacha.GashaponBean;

public class ResponseGetGashapon extends BaseResponse<GashaponBean> {
}
