/*
 * Server reply whose data is one page of anchor push switches.
 */
package com.solrino.person.setting.push.data;

import com.solrino.base.network.BaseResponse;

public class ResponseAnchorPushSetting extends BaseResponse<DataAnchorSwitchList> {
}
