/*
 * BaseResponse typed to carry a DataHomeLiveAdvertList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.DataHomeLiveAdvertList;

public class DataHomeLiveAdvertListResponse extends BaseResponse<DataHomeLiveAdvertList> {
}
