/*
 * Response wrapper whose payload is a DataFileResourceUnionList.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.file.DataFileResourceUnionList;

public class ResponseDataFileResourceUnion extends BaseResponse<DataFileResourceUnionList> {
}
