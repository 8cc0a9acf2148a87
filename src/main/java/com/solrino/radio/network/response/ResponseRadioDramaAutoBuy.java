/*
 * Ties DataAutoBuySwitch, which RadioAutoBuyManager.switchAutoBuy reads, to BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataAutoBuySwitch;

public class ResponseRadioDramaAutoBuy extends BaseResponse<DataAutoBuySwitch> {
}
