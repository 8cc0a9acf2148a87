/*
 * Gives BaseResponse the concrete payload type DataPersonalCenter, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataPersonalCenter;

public class ResponsePersonalCenter extends BaseResponse<DataPersonalCenter> {
}
