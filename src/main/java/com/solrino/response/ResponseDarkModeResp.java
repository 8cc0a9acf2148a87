/*
 * BaseResponse typed to carry a DataDarkMode as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.darkmode.DataDarkMode;

public class ResponseDarkModeResp extends BaseResponse<DataDarkMode> {
}
