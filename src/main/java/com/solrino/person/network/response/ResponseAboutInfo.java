/*
 * Gives BaseResponse the concrete payload type DataAboutInfo, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataAboutInfo;

public class ResponseAboutInfo extends BaseResponse<DataAboutInfo> {
}
