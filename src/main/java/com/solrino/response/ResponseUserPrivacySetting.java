/*
 * Fixes BaseResponse's type argument to DataUserPrivacySetting and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserPrivacySetting;

public class ResponseUserPrivacySetting extends BaseResponse<DataUserPrivacySetting> {
}
