/*
 * BaseResponse typed to carry a DataTagsFeed as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.DataTagsFeed;

public class ResponseDataTagsFeed extends BaseResponse<DataTagsFeed> {
}
