/*
 * BaseResponse typed to carry a DataClientUpdate as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataClientUpdate;

public class ResponseClientUpdate extends BaseResponse<DataClientUpdate> {
}
