/*
 * Fixes BaseResponse's type argument to DataYouthAgeConfig and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.teenager.DataYouthAgeConfig;

public class ResponseYouthAgeConfig extends BaseResponse<DataYouthAgeConfig> {
}
