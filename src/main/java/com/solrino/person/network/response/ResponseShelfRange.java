/*
 * Gives BaseResponse the concrete payload type DataShelfRange, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataShelfRange;

public class ResponseShelfRange extends BaseResponse<DataShelfRange> {
}
