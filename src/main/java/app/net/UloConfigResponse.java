package app.net;

import com.solrino.base.network.BaseResponse;
import com.solrino.sharedbox.location.api.DataUloConfig;

/**
 * 定位信息
 *
 */
public final class UloConfigResponse extends BaseResponse<DataUloConfig> {
}
