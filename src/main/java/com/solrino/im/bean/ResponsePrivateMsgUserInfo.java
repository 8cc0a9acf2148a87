package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Server response carrying PrivateMsgUserInfo.
 */
public class ResponsePrivateMsgUserInfo extends BaseResponse<PrivateMsgUserInfo> {
}
