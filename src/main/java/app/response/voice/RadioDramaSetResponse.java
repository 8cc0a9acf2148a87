/*
 * BaseResponse specialised to a DataRadioDramaSet payload, with no members added.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaSet;

public final class RadioDramaSetResponse extends BaseResponse<DataRadioDramaSet> {
}
