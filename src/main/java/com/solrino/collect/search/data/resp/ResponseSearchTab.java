/*
 * Response type whose data is DataSearchTab, through BaseResponse's type parameter.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchTab;

public class ResponseSearchTab extends BaseResponse<DataSearchTab> {
}
