/*
 * BaseResponse typed to DataNovelDetailWithUserInfo; reloadNovel stores its getData result.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

public class ResponseNovelInfo extends BaseResponse<DataNovelDetailWithUserInfo> {
}
