/*
 * BaseResponse typed to carry a DataMaterialSort as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.DataMaterialSort;

public class MaterialSortResponse extends BaseResponse<DataMaterialSort> {
}
