/*
 * Fixes BaseResponse's type argument to DataVoicePlayListTab and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataVoicePlayListTab;

public class ResponseVoicePlayListTab extends BaseResponse<DataVoicePlayListTab> {
}
