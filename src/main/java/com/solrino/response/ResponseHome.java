/*
 * BaseResponse typed to carry a DataHome as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.DataHome;

public class ResponseHome extends BaseResponse<DataHome> {
}
