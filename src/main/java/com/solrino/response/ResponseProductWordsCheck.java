/*
 * BaseResponse typed to carry a DataProductWordsCheck as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.publish.DataProductWordsCheck;

public class ResponseProductWordsCheck extends BaseResponse<DataProductWordsCheck> {
}
