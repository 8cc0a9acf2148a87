/*
 * Response type whose data is one DataSearchSpecialWord; its searchConfigList holds the words.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchSpecialWord;

public class ResponseSearchSpecialWord extends BaseResponse<DataSearchSpecialWord> {
}
