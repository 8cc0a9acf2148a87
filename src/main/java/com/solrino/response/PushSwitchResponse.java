/*
 * BaseResponse typed to carry a DataPushSwitch as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.push.DataPushSwitch;

public class PushSwitchResponse extends BaseResponse<DataPushSwitch> {
}
