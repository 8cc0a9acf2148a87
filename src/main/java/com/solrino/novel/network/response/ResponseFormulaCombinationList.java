/*
 * BaseResponse typed to DataFormulaCombinationList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataFormulaCombinationList;

public class ResponseFormulaCombinationList extends BaseResponse<DataFormulaCombinationList> {
}
