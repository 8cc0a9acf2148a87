/*
 * BaseResponse carrying a DataVoiceContentList payload, with no members of its own.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.network.data.DataVoiceContentList;

public final class VoiceContentListResponse extends BaseResponse<DataVoiceContentList> {
}
