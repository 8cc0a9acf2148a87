/*
 * Fixes BaseResponse's type argument to DataRadioAndNovelList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioAndNovelList;

public class ResponseRadioDramaList extends BaseResponse<DataRadioAndNovelList> {
}
