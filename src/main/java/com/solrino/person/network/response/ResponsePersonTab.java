/*
 * Gives BaseResponse the concrete payload type DataPersonalTabs, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPersonalTabs;

public class ResponsePersonTab extends BaseResponse<DataPersonalTabs> {
}
