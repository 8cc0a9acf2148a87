/*
 * Gives BaseResponse the concrete payload type DataMyTabBar, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMyTabBar;

public class ResponseMyTabBar extends BaseResponse<DataMyTabBar> {
}
