/*
 * BaseResponse typed to carry a DataConfigurationSub as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataConfigurationSub;

public class ResponseConfigurationSub extends BaseResponse<DataConfigurationSub> {
}
