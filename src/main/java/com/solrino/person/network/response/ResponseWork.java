/*
 * Gives BaseResponse the concrete payload type DataWork, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataWork;

public class ResponseWork extends BaseResponse<DataWork> {
}
