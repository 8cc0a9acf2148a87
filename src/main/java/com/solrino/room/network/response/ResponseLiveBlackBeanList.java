/*
 * Wraps the live black bean reply, its data a DataLiveBlackBeanList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataLiveBlackBeanList;

public class ResponseLiveBlackBeanList extends BaseResponse<DataLiveBlackBeanList> {
}
