/*
 * BaseResponse carrying a DataRecommendVoiceContent payload, with no members of its own.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.network.data.DataRecommendVoiceContent;

public final class RecommendVoiceContentResponse extends BaseResponse<DataRecommendVoiceContent> {
}
