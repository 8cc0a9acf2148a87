/*
 * BaseResponse typed to carry a DataUserInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserInfo;

public class ResponseAttestation extends BaseResponse<DataUserInfo> {
}
