/*
 * BaseResponse typed to carry a DataCollection as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataCollection;

public class ResponseCollection extends BaseResponse<DataCollection> {
}
