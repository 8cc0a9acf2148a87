/*
 * BaseResponse typed to carry a DataPushSwitchState as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.setting.push.data.DataPushSwitchState;

public class PushSwitchStateResponse extends BaseResponse<DataPushSwitchState> {
}
