/*
 * BaseResponse typed to DataNoticeThankUserList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNoticeThankUserList;

public class ResponseNoticeThanksUsers extends BaseResponse<DataNoticeThankUserList> {
}
