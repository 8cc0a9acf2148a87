/*
 * BaseResponse typed to carry a DataFileResourceList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.file.DataFileResourceList;

public class ResponseDataFileResource extends BaseResponse<DataFileResourceList> {
}
