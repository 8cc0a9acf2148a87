package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataPkUserList;

public class ResponseMatchList extends BaseResponse<DataPkUserList> {
}
