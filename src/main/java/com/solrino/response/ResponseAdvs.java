/*
 * BaseResponse typed to carry a DataAdvs as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.adv.DataAdvs;

public class ResponseAdvs extends BaseResponse<DataAdvs> {
}
