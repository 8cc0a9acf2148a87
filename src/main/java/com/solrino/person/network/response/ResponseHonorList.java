/*
 * Gives BaseResponse the concrete payload type DataHonorList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataHonorList;

public class ResponseHonorList extends BaseResponse<DataHonorList> {
}
