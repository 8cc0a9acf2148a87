/*
 * BaseResponse typed to carry a DataConfiguration as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataConfiguration;

public class ResponseConfiguration extends BaseResponse<DataConfiguration> {
}
