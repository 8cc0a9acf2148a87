/*
 * BaseResponse typed to carry a DataCommonConfiguration as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataCommonConfiguration;

public class ResponseCommonConfiguration extends BaseResponse<DataCommonConfiguration> {
}
