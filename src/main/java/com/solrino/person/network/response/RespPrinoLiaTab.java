/*
 * Gives BaseResponse the concrete payload type DataPrinoLiaTabList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPrinoLiaTabList;

public class RespPrinoLiaTab extends BaseResponse<DataPrinoLiaTabList> {
}
