/*
 * BaseResponse typed to carry a DataAdvsList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.adv.DataAdvsList;

public class ResponseAdvsList extends BaseResponse<DataAdvsList> {
}
