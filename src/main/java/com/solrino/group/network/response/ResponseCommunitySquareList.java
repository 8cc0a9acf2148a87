package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataCommunitySquareList;

/**
 * Server response carrying DataCommunitySquareList.
 */
public class ResponseCommunitySquareList extends BaseResponse<DataCommunitySquareList> {
}
