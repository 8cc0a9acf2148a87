/*
 * Response type whose data is a DataHotWordList, through BaseResponse's type parameter.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

public class ResponseHotWordDataBean extends BaseResponse<DataHotWordList> {
}
