package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * The guard groups of the user.
 */
public class ResponseUserGuardGroupList extends BaseResponse<DataUserGuardGroupList> {
}
