/*
 * Gives BaseResponse the concrete payload type DataNobleTabs, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataNobleTabs;

public class ResponseNobleTab extends BaseResponse<DataNobleTabs> {
}
