package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataOnlineUserListResp implements BaseData {
}
