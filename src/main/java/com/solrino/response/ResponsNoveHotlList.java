package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponsNoveHotlList extends BaseResponse<Object> {
}
