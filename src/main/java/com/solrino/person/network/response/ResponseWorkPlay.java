/*
 * Gives BaseResponse the concrete payload type DataWorkPlay, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataWorkPlay;

public class ResponseWorkPlay extends BaseResponse<DataWorkPlay> {
}
